/*
 * Builds one person's entry form for name, ID number, date of birth and gender, and wires this
 * package's listeners to its widgets. Those listeners write straight into its public fields and
 * personData, then notify callback. getPersonData copies the typed name and ID into personData
 * before returning it, and bindPersonData fills the widgets from saved data. setUpdateContinue
 * must run before the birth-date or gender controls are used, since those listeners cast and call
 * callback.
 */
package app.pvi.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.pvi.person.form.PersonData;

public class PersonInfoView extends RelativeLayout {

    /**
     * Set only through setUpdateContinue, and null until then.
     */
    public PersonInfoCallback callback;
    public PersonData personData;
    public RelativeLayout contentContainer;
    public RelativeLayout titleContainer;
    public RelativeLayout inputContainer;
    public UIV3EditTextBox nameInput;
    public UIV3DropDownBox dobDropdown;
    public LinearLayout genderContainer;
    public RelativeLayout maleContainer;
    public RelativeLayout femaleContainer;
    public ImageView maleImage;
    public ImageView femaleImage;
    public UIV3TextView titleText;
    /**
     * The birth date in milliseconds, set by the date picker; bindPersonData does not update it.
     */
    public long dobMillis = 0;
    public UIV3EditTextBox idInput;

    public UIV3DropDownBox genderDropdown;

    /**
     * 0 means no choice yet, 1 means male and 2 means female.
     */
    public int gender = 0;
    /**
     * Becomes true once a birth date is picked or saved data is bound.
     */
    public boolean dataLoaded = false;

    public PersonInfoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_pvi_person_info,this);
        personData = new PersonData();
        genderContainer = this.findViewById(R.id.gender_container);
        maleContainer = this.findViewById(R.id.male_container);
        femaleContainer = this.findViewById(R.id.female_container);
        maleImage = this.findViewById(R.id.male_image);
        femaleImage = this.findViewById(R.id.female_image);
        // This ID comes from a different resource class than the rest of the layout.
        inputContainer = this.findViewById(com.telviren.idg.sdk.R.id.container);
        titleText = this.findViewById(R.id.text_tittle);
        nameInput = this.findViewById(R.id.input_name);
        dobDropdown = this.findViewById(R.id.dob_dropdown);
        genderDropdown = this.findViewById(R.id.gender_dropdown);
        idInput = this.findViewById(R.id.input_cmnd);
        titleContainer = this.findViewById(R.id.tittle_container);
        contentContainer = this.findViewById(R.id.content_container);
        // The section starts collapsed, and InfoToggleListener expands it.
        contentContainer.setVisibility(View.GONE);
        inputContainer.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
        this.titleContainer.setOnClickListener(new InfoToggleListener(this));
        this.dobDropdown.setOnClick(new DobPickerListener(this));
        this.genderDropdown.setOnClick(new GenderContainerToggleListener(this));
        this.maleContainer.setOnClickListener(new MaleSelectListener(this));
        this.femaleContainer.setOnClickListener(new FemaleSelectListener(this));
        // Both text fields use the same listener type, each with its own instance.
        nameInput.inputBox.setOnTextChangeListenner(new PersonTextChangeListener(this));
        idInput.inputBox.setOnTextChangeListenner(new PersonTextChangeListener(this));
    }

    public PersonData getPersonData () {
        String contentNameInput = nameInput.getText().toString();
        contentNameInput = contentNameInput.trim();
        // Empty input keeps the earlier value, so a blank name field still returns a previously
        // bound name. "  abc " is trimmed to "abc", but the ID is stored untrimmed.
        if(!TextUtils.isEmpty(contentNameInput)) {
            personData.name = contentNameInput;
        }
        String contentIdInput =  idInput.getText().toString();
        if(!TextUtils.isEmpty(contentIdInput)) {
            personData.idNumber = contentIdInput;
        }
        // Gender is copied on every call, even while it is still 0.
        personData.gender = gender;
        return this.personData;
    }

    public void bindPersonData (PersonData data) {
        // The passed object itself is kept, so later edits change the caller's instance.
        this.personData = data;
        nameInput.setText(data.name);
        dobDropdown.setTextContent(data.birthDay);
        dataLoaded = true;
        gender = data.gender;
        // Any code other than 1 or 2 leaves the dropdown text and both images as they were.
        if(gender == 1) {
            genderDropdown.setTextContent("Nam");
            femaleImage.setVisibility(View.INVISIBLE);
            maleImage.setVisibility(View.VISIBLE);
        } else if(gender == 2) {
            genderDropdown.setTextContent("Nữ");
            femaleImage.setVisibility(View.VISIBLE);
            maleImage.setVisibility(View.INVISIBLE);
        }
        idInput.setText(data.idNumber);
    }

    public void setUpdateContinue (PersonInfoCallback callback) {
        this.callback = callback;
    }

}
