/*
 * Collapsible form for one person's details, inflated into this LinearLayout and wired to helper
 * listeners that check fields as the user types or leaves them. Those helpers receive this view
 * and read or set its public fields directly, such as the error labels, nameInvalid and
 * phoneInvalid. The name field is checked and stripped through nameFilter, and the date row opens
 * a picker through the listener set with setOnClickTimer. collectData copies the current field
 * values into a single PersonData that it reuses and returns.
 */
package app.pvi.person.form;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

public class PersonInfoView extends LinearLayout {

    /**
     * Has no methods; DatePickerClickListener casts whatever is set here to FragmentHolder.
     */
    public interface TimerListener {
    }

    public View headerView;
    public TimerListener timerListener;
    public TextView genreTitle;
    public ImageView arrowImage;
    public View contentView;
    public EditText nameEdit;
    public TextView nameError;
    public TextView timeText;
    public RadioGroup genderGroup;
    public EditText idNumberEdit;

    // Address
    public TextView addressError;
    public EditText addressEdit;
    // Email
    public TextView emailError;
    public EditText emailEdit;
    // Phone
    public TextView phoneError;
    public EditText phoneEdit;
    public PersonData personData;
    public TextView birthDayError;
    public TextView idError;
    /**
     * Passed as the index to the birthday picker listener when the date row is clicked.
     */
    public int dateIndex;
    public long lastTapTime = -1;

    public long timeStamp;
    /**
     * Set by nameFilter from the last character of each input.
     */
    public boolean nameInvalid;
    /**
     * Set by PhoneFocusListener when the phone field loses focus.
     */
    public boolean phoneInvalid;


    public PersonInfoView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the parent attaches the layout's views to this view.
        View view = inflater.inflate(R.layout.list_item_person_pvi, this);

        //Save data
        personData = new PersonData();
        headerView = view.findViewById(R.id.llHeader);
        genreTitle = view.findViewById(R.id.genre_title);
        arrowImage = view.findViewById(R.id.list_item_genre_arrow);
        contentView = view.findViewById(R.id.llContent);

        //Name Edit
        nameEdit = view.findViewById(R.id.edtName);
        // nameFilter runs before AllCaps, so names are checked and stripped before they are
        // upper-cased.
        nameEdit.setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});
        nameError = view.findViewById(R.id.tvNameError);
        nameError.setVisibility(View.GONE);

        //Time
        timeText = view.findViewById(R.id.tvTime);
        timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        view.findViewById(R.id.llTime).setOnClickListener(new DatePickerClickListener(PersonInfoView.this));
        //Gender
        genderGroup = view.findViewById(R.id.rvGender);
        // ID number
        idNumberEdit = view.findViewById(R.id.edtCMND);
        idNumberEdit.setFilters(new InputFilter[]{new AlphanumericFilter()});
        idNumberEdit.addTextChangedListener(new IdNumberWatcher(this));
        // Collapsed by default
        contentView.setVisibility(View.GONE);

        // The content starts collapsed, and each header click toggles it.
        headerView.setOnClickListener(new ArrowToggleListener(this));
        birthDayError = view.findViewById(R.id.tvBirthDayError);
        idError = view.findViewById(R.id.tvIDError);
        //Address
        addressError = view.findViewById(R.id.tvAddressError);
        emailError = view.findViewById(R.id.tvEmailError);
        phoneError = view.findViewById(R.id.tvPhoneError);
        addressEdit = view.findViewById(R.id.edtAddress);
        addressEdit.addTextChangedListener(new AddressTextWatcher(this));
        // Email
        emailEdit = view.findViewById(R.id.edtEmail);
        emailEdit.setFilters(new InputFilter[]{new EmailFilter()});
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));

        // Phone number
        phoneEdit = view.findViewById(R.id.edtPhone);
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

    }

    /**
     * Marks the name invalid when the last inserted character is neither a letter nor a space,
     * then drops every such character from the inserted range. For example, typing "1" after "AN"
     * shows the error and inserts nothing.
     */
    public final InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() > 0 && !isNameChar(source.charAt(source.length() - 1))) {
                nameError.setText(getContext().getString(R.string.invalid_full_name));
                nameError.setVisibility(VISIBLE);
                nameInvalid = true;
            } else {
                nameInvalid = false;
                nameError.setVisibility(GONE);
            }

            StringBuilder builder = new StringBuilder(end - start);
            boolean append = true;
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (!isNameChar(character)) {
                    append = false;
                } else {
                    builder.append(character);
                }
            }

            // Every character passed, so null keeps the input as it is.
            if (append) {
                return null;
            }

            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                        null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    };

    /**
     * Character.isLetter accepts letters of any script, including accented ones; digits and
     * punctuation fail.
     */
    private boolean isNameChar(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }


    /**
     * Name and ID overwrite the stored values only when the trimmed name is non-empty or the ID
     * has 8, 9 or 12 characters, so clearing these fields keeps the earlier values. Gender,
     * address, email and phone are always overwritten.
     */
    public PersonData collectData() {
        CharSequence nameStr = nameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(nameStr)) {
            personData.name = nameStr.toString();
        }
        CharSequence idStr = idNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(idStr) && (idStr.length() == 8 || idStr.length() == 9 || idStr.length() == 12)) {
            personData.idNumber = idStr.toString();
        }
        // Any checked button other than rbNam, or none at all, stores 0.
        personData.gender = genderGroup.getCheckedRadioButtonId() == R.id.rbNam ? 1 : 0;
        personData.address = addressEdit.getText().toString().trim();
        personData.email = emailEdit.getText().toString().trim();
        // Unlike address and email, the phone number is not trimmed.
        personData.phone = phoneEdit.getText().toString();
        return personData;
    }


    public void setOnClickTimer(final TimerListener listener) {
        this.timerListener = listener;
    }


}
