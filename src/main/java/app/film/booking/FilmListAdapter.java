/*
 * Turns a list of Film objects into card views that show the poster loaded through Glide, the imdb
 * point as text and the average point on a rating bar. Tapping a card puts that film in the static
 * FilmDetailActivity.currentFilm and starts that activity from the fragment carried by the
 * listener. With a null listener, taps do nothing.
 */
package app.film.booking;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.common.ui.PaymentLogger;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import com.bumptech.glide.Glide;

public class FilmListAdapter extends BaseAdapter {

    public Context context;
    public List<Film> films;
    public OnFilmClickListener listener;

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position outside 0 to size-1 instead of throwing.
        return films != null && position < films.size() && position >= 0 && films.get(position) instanceof Film ? films.get(position) : null;
    }

    public interface OnFilmClickListener {

    }
    public FilmListAdapter(Context context, List<Film> films, OnFilmClickListener listener) {
        this.context = context;
        this.films = films;
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // A null list counts as empty.
        return films != null ? films.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call without reusing convertView, so no state from an
        // earlier row carries over.
        View item = LayoutInflater.from(context).inflate(R.layout.film_item_layout_v2, null);
        ImageView bgImage = item.findViewById(R.id.filmBackground);
        // The layout's view must be a CustomTextView, or this cast throws.
        TextView filmRatingText = (CustomTextView) item.findViewById(R.id.filmRatingText);
        MaterialRatingBar filmRatingBar = item.findViewById(R.id.filmRatingBar);

        CardView card_view = item.findViewById(R.id.card_view);
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    Film f = films.get(position);
                    // Any non-null listener must be a FilmShowingFragment.FilmClickListener, or this
                    // cast throws ClassCastException on click.
                    FilmShowingFragment.FilmClickListener clickListener = (FilmShowingFragment.FilmClickListener) listener;
                    PaymentLogger.log("FILM", Log.DEBUG, "filmBanner = " + f.getFilmPoster());
                    Intent filmDetailActivity = new Intent(clickListener.fragment.getActivity(), FilmDetailActivity.class);
                    // The film is handed over through a static field rather than the Intent, so it
                    // is assigned before startActivity.
                    FilmDetailActivity.currentFilm = f;
                    clickListener.fragment.startActivity(filmDetailActivity);
                }
            }
        });

        Glide.with(context).load(films.get(position).getFilmPoster()).into(bgImage);

        // Concatenating with "" turns the numeric imdb point into text for setText.
        filmRatingText.setText(""+ films.get(position).getImdbPoint());
        filmRatingBar.setRating(films.get(position).getAvgPoint());
        return item;
    }
}
