/*
 * Adds nothing to CategoryViewModel; it only forwards the load-state LiveData.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

public class CategoryRepository extends CategoryViewModel {

    public CategoryRepository(MutableLiveData<Boolean> loadState) {
        super(loadState);
    }
}
