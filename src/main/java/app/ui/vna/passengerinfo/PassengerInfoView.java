/*
 * A collapsible passenger-details form for a flight booking, built as a RelativeLayout that
 * inflates its own layout and keeps one VietnamAirlinePassenger as the shared state behind every
 * field. The constructor only finds the child views. setupPassenger must run next: it sets the
 * passenger type from the page number, fills titles and hints, and attaches listeners that copy
 * typed text and dialog picks straight into the passenger. validate then reads that same object
 * and returns the first failing rule's message, and getPassenger hands the object to the caller.
 * Several rules depend on both the passenger type and the exact label "Người lớn 1".
 */
package app.ui.vna.passengerinfo;

import app.ui.dialog.DialogUtils;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNADropDownBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class PassengerInfoView extends RelativeLayout {

    public RelativeLayout maleContainer;
    public RelativeLayout femaleContainer;
    public ImageView maleImage;
    public ImageView femaleImage;
    public RelativeLayout container;
    public UIV3TextView titleText;
    public UIV3EditTextBox nameInput;
    public UIV3EditTextBox emailInput;
    public UIV3EditTextBox phoneInput;
    public UIV3EditTextBox surnameInput;
    public UIV3VNADropDownBox dobDropdown;
    public UIV3VNADropDownBox genderDropdown;
    public UIV3VNADropDownBox titleDropdown;
    public UIV3VNADropDownBox phoneDropdown;
    public UIV3EditTextBox confirmEmailInput;
    public UIV3TextView loyaltyText;
    public UIV3EditTextBox frequentFlyerInput;
    public RelativeLayout titleContainer;
    public View contentContainer;
    public View moreContainer;
    public int selectedDay = 0;
    public int selectedMonth = 0;
    public int selectedYear = 0;
    /** Row picked last in the country-code and title pickers, checked when they reopen. */
    public int selectedCountryCodePosition = 0;
    public int selectedTitlePosition = 0;
    public int selectedGender = 0;
    public ArrayList<String> countryCodes;
    public ImageView arrowImage;
    public EmptyCallback listener;
    public String countryCode = "";

    /**
     * Characters the surname and name filter strips from typed or pasted text; a character is
     * removed if indexOf finds it anywhere in this string.
     */
    public String specialChars = "@#$!%^&*()_=-+{[}[:;’”\\|<>,.?/~`).";
    public String passengerLabel = "";

    /**
     * Input filter that drops every character listed in specialChars and keeps the rest in order,
     * so typing "an@h" stores "anh".
     */
    public InputFilter specialCharFilter = new InputFilter() {

        // Follows the InputFilter contract: returning null accepts the change as typed, and any
        // other return value replaces source[start, end). The loop copies every allowed character,
        // and one rejected character is enough to switch to the replacement path.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean isValid = true;
            StringBuilder filteredStringBuilder = new StringBuilder();

            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (specialChars.indexOf(currentChar) == -1) {
                    filteredStringBuilder.append(currentChar);
                } else {
                    isValid = false;
                }
            }

            if (isValid) {
                return null; // Chuỗi hợp lệ, không cần thay đổi
            } else {
                // When the input carries spans, such as IME composing spans, they are copied onto
                // the filtered text so the editor keeps its styling and composition state; plain
                // input returns the builder directly.
                if (source instanceof Spanned) {
                    SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, filteredSpannableString, 0);
                    return filteredSpannableString;
                } else {
                    return filteredStringBuilder;
                }
            }
        }
    };

    /**
     * The one object every listener writes into and validate reads from. The listeners reach it
     * through this field, so setPassenger redirects all later writes to the new object.
     */
    public VietnamAirlinePassenger passenger = new VietnamAirlinePassenger();

    public PassengerInfoView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's views as children of this view, so
        // the findViewById calls below search the inflated tree.
        View view = View.inflate(getContext(), R.layout.uiv3_vna_person_info, this);
        moreContainer = view.findViewById(R.id.llMore);
        arrowImage = view.findViewById(R.id.ivArrow);
        LinearLayout genderLayout = view.findViewById(R.id.gender_container);
        maleContainer = view.findViewById(R.id.male_container);
        femaleContainer = view.findViewById(R.id.female_container);
        maleImage = view.findViewById(R.id.male_image);
        femaleImage = view.findViewById(R.id.female_image);
        // This id comes from a different library's R class, so it must match an id that exists in
        // the inflated layout or container stays null.
        container = view.findViewById(com.telviren.idg.sdk.R.id.container);
        titleText = view.findViewById(R.id.text_tittle);
        nameInput = view.findViewById(R.id.input_name);
        emailInput = view.findViewById(R.id.input_email);
        phoneInput = view.findViewById(R.id.input_phone);
        surnameInput = view.findViewById(R.id.surname);
        dobDropdown = view.findViewById(R.id.dob_dropdown);
        genderDropdown = view.findViewById(R.id.gender_dropdown);
        titleDropdown = view.findViewById(R.id.name_title_dropdown);
        titleContainer = view.findViewById(R.id.tittle_container);
        contentContainer = view.findViewById(R.id.content_container);
        confirmEmailInput = view.findViewById(R.id.input_confirm_email);

        // The form starts collapsed, and only the title row shows until the user taps it or
        // setupPassenger opens the first adult.
        contentContainer.setVisibility(GONE);

        phoneDropdown = view.findViewById(R.id.phone_dropdown);
        phoneDropdown.setTextTittle("Mã quốc gia");
        // "+84" is shown here to match the countryCode default that setupPassenger sets later, so
        // the visible code and the one validate checks agree before any pick.
        phoneDropdown.setTextContent("+84");

        frequentFlyerInput = view.findViewById(R.id.input_khach_hang_thuong_xuyen);
        // Number input type shows a digit keyboard. The LengthFilter below cuts any insert past 10
        // characters, so pasting 12 digits keeps the first 10.
        frequentFlyerInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        int maxLength = 10;
        InputFilter[] filterArray = new InputFilter[] {
                new InputFilter.LengthFilter(maxLength) // Thiết lập số ký tự tối đa
        };
        // setFilters replaces the whole filter array of the edit text, so any filter the box set
        // up earlier is dropped.
        frequentFlyerInput.getEditText().setFilters(filterArray);

        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        LinearLayout adultNameTitleLayout = findViewById(R.id.adult_name_tittle_container);
        LinearLayout babyTitleLayout = findViewById(R.id.baby_tittle_container);
        RelativeLayout ongLayout = findViewById(R.id.ong_container);
        RelativeLayout baLayout = findViewById(R.id.ba_container);
        RelativeLayout coChiLayout = findViewById(R.id.co_chi_container);
        RelativeLayout beTraiLayout = findViewById(R.id.be_trai_container);
        RelativeLayout beGaiLayout = findViewById(R.id.be_gai_container);
        ImageView ongImage = findViewById(R.id.ong_image);
        ImageView baImage = findViewById(R.id.ba_image);
        ImageView coChiImage = findViewById(R.id.co_chi_image);
        ImageView beTraiImage = findViewById(R.id.be_trai_image);
        ImageView beGaiImage = findViewById(R.id.be_gai_image);
        loyaltyText = view.findViewById(R.id.text_khachHangThanThiet);
    }

    /**
     * Must be called once before the view is used: it sets the passenger type that the listeners
     * and validate test, so validate on a view that skipped it would call equalsIgnoreCase on
     * whatever type the passenger already held. Page 1 gives "ADT", page 2 gives "CNN", and any
     * other value gives "INF"; page 0 or 4, for example, counts as an infant. The page value is
     * also captured by the date and title click handlers.
     */
    public void setupPassenger(int page, String passengerTittle, String nameHint, String birth, String title, String frequentFlyer) {
        // Kept in a field because the email and phone listeners and validate compare it with
        // "Người lớn 1" long after this call returns.
        passengerLabel = passengerTittle;
        if (page == 1) {
            moreContainer.setVisibility(VISIBLE);
        } else {
            moreContainer.setVisibility(GONE);
        }
        if (page == 1) {
            passenger.setPassengerType("ADT");
        } else if (page == 2) {
            passenger.setPassengerType("CNN");
        } else {
            // Infants have no loyalty section, so its label and the frequent-flyer box are hidden
            // only on this branch.
            passenger.setPassengerType("INF");
            loyaltyText.setVisibility(GONE);
            frequentFlyerInput.setVisibility(GONE);
        }
        titleText.setText(passengerTittle);
        nameInput.setTextTittle("Tên đệm và tên (không dấu)*");
        nameInput.setHint("Nhập tên đệm và tên");
        dobDropdown.setTextTittle("Ngày sinh*");
        genderDropdown.setTextTittle("Giới tính*");
        genderDropdown.getTextContent().setTextColor(getContext().getResources().getColor(R.color.neural_500));
        titleDropdown.setTextTittle("Danh xưng*");
        titleDropdown.getTextContent().setTextColor(getContext().getResources().getColor(R.color.neural_500));
        dobDropdown.getTextContent().setTextColor(getContext().getResources().getColor(R.color.neural_500));
        titleDropdown.setTextContent("Chọn danh xưng");
        surnameInput.setTextTittle("Họ (không dấu)*");
        surnameInput.setHint("Nhập họ");
        emailInput.setHint("Nhập địa chỉ Email");
        titleDropdown.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        genderDropdown.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        dobDropdown.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        phoneDropdown.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        surnameInput.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        emailInput.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        confirmEmailInput.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        phoneInput.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));
        frequentFlyerInput.getTextTittle().setTextColor(getContext().getResources().getColor(R.color.neural_900));

        // Only the exact label "Người lớn 1", ignoring case, marks phone and email as required
        // with an asterisk; the same label later gates storing the phone and email and the
        // required checks in validate.
        if (passengerTittle.equalsIgnoreCase("Người lớn 1")) {
            phoneInput.setTextTittle("Số điện thoại*");
            emailInput.setTextTittle("Địa chỉ Email*");
            confirmEmailInput.setTextTittle("Xác nhận email*");
        } else {
            confirmEmailInput.setTextTittle("Xác nhận email");
            emailInput.setTextTittle("Địa chỉ Email");
            phoneInput.setTextTittle("Số điện thoại");
        }

        // A null or empty argument falls back to the default placeholder text, and the same
        // pattern fills the date and gender boxes below.
        if (nameHint == null || nameHint.isEmpty()) {
            nameInput.setHint("Nhập tên đệm và tên");
        } else {
            nameInput.setHint(nameHint);

        }
        if (birth == null || birth.isEmpty()) {
            dobDropdown.setTextContent("Chọn ngày tháng năm sinh");
        } else {
            dobDropdown.setTextContent(birth);

        }

        // The title argument is what the gender box shows; when it is null or empty the box shows
        // its pick prompt.
        if (title == null || title.isEmpty()) {
            genderDropdown.setTextContent("Chọn giới tính");
        } else {
            genderDropdown.setTextContent(title);

        }

        // The card number is kept only for adults. For a child the typed digits stay in the box
        // and never reach the passenger, because the type check reads the type set above.
        frequentFlyerInput.setOnTextChangeListennerForVNAMemberShip(new UIV3EditTextBox.OnTextChangeListennerForVNAMemberShip() {
            @Override
            public void onTextChange(String text, int length) {
            if ("ADT".equalsIgnoreCase(passenger.getPassengerType())) {
                passenger.setFrequentFlyerId(text);
            }
            }
        });

        // Starts on the collapsed background, and the toggle below swaps this drawable in step
        // with the content's visibility.
        container.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));

        // Tapping the title row toggles the form open or shut. Opening rotates the arrow to -90
        // degrees and uses the info background, and closing restores the normal background and
        // hides the content.
        titleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentContainer.getVisibility() == VISIBLE) {
                    arrowImage.animate().rotation(90).cancel();
                    container.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_text_box_normal_background));
                    contentContainer.setVisibility(GONE);
                } else {
                    arrowImage.animate().rotation(-90).start();
                    contentContainer.setVisibility(VISIBLE);
                    container.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
                }
            }
        });

        // A date picker opens for page 1, 2 or 3, reaching back 144, 12 and 2 years. For any other
        // page year stays -1 and the click does nothing.
        dobDropdown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = -1;
                if (page == 1) {
                    year = 12 * 12;
                }
                if (page == 2) {
                    year = 12;
                }
                if (page == 3) {
                    year = 2;
                }

                if (year != -1) {
                    // The second argument is the year count chosen above, so an infant's picker
                    // reaches back 2 years and an adult's 144.
                    UIV3DateDefaultPickerV3 uiDateDefaultPicker = new UIV3DateDefaultPickerV3(getContext(), year);
                    int maxDay = 100;
                    int maxMonth = 12;
                    int maxYear = -1;
                    uiDateDefaultPicker.setMaxBirthDate(maxDay, maxMonth, maxYear);
                    uiDateDefaultPicker.setOnDateSelected(new UIV3DateDefaultPickerV3.OnDateSelectedListener2() {
                        @Override
                        public void onDateSelected(String date, int day, int month, int year, boolean isValid) {
                            // Invalid picks leave both the box and the passenger unchanged. A
                            // valid pick of day 5, month 3, year 2019 is padded to "05-03-2019",
                            // in day-month-year order.
                            if (isValid) {
                                String formattedDate = "";
                                if (day < 10) {
                                    formattedDate += "0" + day;
                                } else {
                                    formattedDate += "" + day;
                                }
                                formattedDate += "-";
                                if (month < 10) {
                                    formattedDate += "0" + month;
                                } else {
                                    formattedDate += "" + month;
                                }
                                formattedDate += "-";
                                formattedDate += "" + year;
                                dobDropdown.setTextContent(formattedDate);
                                // The picker opens only for pages 1, 2 and 3, so each valid pick
                                // reaches one of these three branches and is stored on the
                                // passenger.
                                if (page == 1) {
                                    passenger.setDateOfBirth(formattedDate);
                                }
                                if (page == 2) {
                                    passenger.setDateOfBirth(formattedDate);
                                }
                                if (page == 3) {
                                    passenger.setDateOfBirth(formattedDate);
                                }
                            }
                        }
                    });
                    DialogUtils.showDialog(getContext(), uiDateDefaultPicker, "");
                }
            }
        });

        genderDropdown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // These two handlers only move the selected background between the male and female boxes,
        // and neither writes to the passenger.
        maleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                maleContainer.setBackground(getContext().getDrawable(R.drawable.selected_bg));
                femaleContainer.setBackgroundColor(getContext().getColor(R.color.transparent));
            }
        });

        femaleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleContainer.setBackground(getContext().getDrawable(R.drawable.selected_bg));
                maleContainer.setBackgroundColor(getContext().getColor(R.color.transparent));
            }
        });

        // Every change in the given-name box is stored at once, so the passenger always holds the
        // text left after the box's filters run.
        nameInput.setOnTextChangeListenner(new UIV3EditTextBox.OnTextChangeListenner() {
            @Override
            public void onTextChange(String s, int i) {
                passenger.setGivenName(s);
            }

            @Override
            public void onTextChange(String s, String s1, int i) {

            }
        });

        // Surname text is stored on every change with no type check, so children and infants keep
        // it as well.
        surnameInput.setOnTextChangeListennerForVNASurname(new UIV3EditTextBox.OnTextChangeListennerForVNASurname() {
            @Override
            public void onTextChange(String text, int length) {
                passenger.setSurname(text);
            }
        });

        // For any adult this box also writes the email address. Both email boxes share one field,
        // so the stored value is whichever box changed last, and for adults other than "Người lớn
        // 1" this box is the only one that stores it.
        confirmEmailInput.setOnTextChangeListenner(new UIV3EditTextBox.OnTextChangeListenner() {
            @Override
            public void onTextChange(String s, int i) {
                if ("ADT".equalsIgnoreCase(passenger.getPassengerType())) {
                    passenger.setEmailAddress(s);
                }
            }

            @Override
            public void onTextChange(String s, String s1, int i) {

            }
        });

        // The main email box stores its text only for an adult whose label is "Người lớn 1"; for
        // every other passenger its text is not stored.
        emailInput.setOnTextChangeListenner(new UIV3EditTextBox.OnTextChangeListenner() {
            @Override
            public void onTextChange(String s, int i) {
                if ("ADT".equalsIgnoreCase(passenger.getPassengerType())) {
                    passenger.setPassengerType("ADT");
                    if (passengerLabel.equalsIgnoreCase("Người lớn 1")) {
                        passenger.setEmailAddress(s);
                    }
                }
            }

            @Override
            public void onTextChange(String s, String s1, int i) {

            }
        });
        // Replaces this edit text's filters with EmailInputFilter alone.
        emailInput.getEditText().setFilters(new InputFilter[]{new EmailInputFilter()});

        // The phone number is stored only for an adult labelled "Người lớn 1", which is also the
        // only case where validate requires it.
        phoneInput.setOnTextChangeListennerForPhoneNumber(new UIV3EditTextBox.OnTextChangeListennerForPhoneNumber() {
            @Override
            public void onTextChange(String text, int length) {
                if ("ADT".equalsIgnoreCase(passenger.getPassengerType())) {
                    passenger.setPassengerType("ADT");
                    if (passengerLabel.equalsIgnoreCase("Người lớn 1")) {
                        passenger.setPhoneNumber(text);
                    }
                }
            }

            @Override
            public void onTextChange(String text, String originalText, int length) {

            }
        });

        // Opens the title dialog for the current page type: "adult", "children" or "infant", or an
        // empty string for any other page.
        titleDropdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String person = "";
                if (page == 1) {
                    person = "adult";
                }
                if (page == 2) {
                    person = "children";
                }
                if (page == 3) {
                    person = "infant";
                }
                GenderSelectDialog dialog = new GenderSelectDialog(getContext(), person);
                dialog.setOnNumberChange(new GenderSelectDialog.OnNumberChange() {
                    @Override
                    public void onNumberChange(String numberPlate) {
                    }

                    @Override
                    public void setTittle(String nameTittle) {
                        // "Ông" and "Bé trai" (any case) map to gender M and every other title maps
                        // to F. This is the only place gender is set.
                        if (nameTittle.equalsIgnoreCase("Ông") || nameTittle.equalsIgnoreCase("Bé trai")) {
                            passenger.setGender("M");
                        } else {
                            passenger.setGender("F");

                        }
                        // The title is stored after the gender so both fields change together, and
                        // the box then shows the picked title in place of its prompt.
                        passenger.setTittle(nameTittle);
                        titleDropdown.setTextContent(nameTittle);
                    }
                });
                DialogUtils.showDialog(getContext(), dialog, "");
            }
        });
        confirmEmailInput.setHint("Nhập xác nhận địa chỉ Email");
        frequentFlyerInput.setTextTittle("Số thẻ khách hàng thường xuyên");
        frequentFlyerInput.setHint("Nhập số thẻ");
        // Display entries for the country-code picker, each a name followed by "(+code". Vietnam
        // is first so the list's first row matches the "+84" default.
        countryCodes = new ArrayList<>();
        countryCodes.add("Vietnam (+84");
        countryCodes.add("Afghanistan (+93");
        countryCodes.add("Albania (+355");
        countryCodes.add("Algeria (+213");
        countryCodes.add("American Samoa (+1684");
        countryCodes.add("Andorra (+376");
        countryCodes.add(" Angola (+244");
        countryCodes.add("Anguilla (+1264");
        countryCodes.add("Antigua and Barbuda (+1268");
        countryCodes.add("Argentina (+54");
        countryCodes.add("Armenia (+374");
        countryCodes.add("Aruba (+297");
        countryCodes.add("Australia (+61");
        countryCodes.add("Austria (+43");
        countryCodes.add("Azerbaijan (+994");
        countryCodes.add("Bahamas (+1242");
        countryCodes.add("Bahrain (+973");
        countryCodes.add("Bangladesh (+880");
        countryCodes.add("Barbados (+1246");
        countryCodes.add("Belarus (+375");
        countryCodes.add("Belgium (+32");
        countryCodes.add("Belize (+501");
        countryCodes.add("Benin (+229");
        countryCodes.add("Bermuda (+1441");
        countryCodes.add("Bhutan (+975");
        countryCodes.add("Bolivia (+591");
        countryCodes.add("Bosnia and Herzegovina (+387");
        countryCodes.add("Botswana (+267");
        countryCodes.add("Brazil (+55");
        countryCodes.add("British Virgin Islands (+1284");
        countryCodes.add("Brunei Darussalam (+673");
        countryCodes.add("Bulgaria (+359");
        countryCodes.add("Burkina Faso (+226");
        countryCodes.add("Burundi (+257");
        countryCodes.add("Cambodia (+855");
        countryCodes.add("Cameroon (+237");
        countryCodes.add("Canada (+1");
        countryCodes.add("Cape Verde (+238");
        countryCodes.add("Cayman Islands (+1345");
        countryCodes.add("Central African Republic (+236");
        countryCodes.add("Chad (+235");
        countryCodes.add("Chile (+56");
        countryCodes.add("China (+86");
        countryCodes.add("Christmas Island (+61");
        countryCodes.add("Cocos ( Keeling ) Island (+61");
        countryCodes.add("Colombia (+57");
        countryCodes.add("Comoros (+269");
        countryCodes.add("Congo Republic (+242");
        countryCodes.add("Congo (+243");
        countryCodes.add("Cook Islands (+682");
        countryCodes.add("Costa Rica (+506");
        countryCodes.add("Croatia (+385");
        countryCodes.add("Cuba (+53");
        countryCodes.add("Cyprus (+357");
        countryCodes.add("Czech Republic (+420");
        countryCodes.add("Denmark (+45");
        countryCodes.add("Djibouti (+253");
        countryCodes.add("Dominica (+1767");
        countryCodes.add("Dominican Republic (+1809");
        countryCodes.add("Ecuador (+593");
        countryCodes.add("Egypt (+20");
        countryCodes.add("El Salvador (+503");
        countryCodes.add("Equatorial Guinea (+240");
        countryCodes.add("Eritrea (+291");
        countryCodes.add("Estonia (+372");
        countryCodes.add("Ethiopia (+251");
        countryCodes.add("Faeroe Islands (+298");
        countryCodes.add("Falkland Islands (+500");
        countryCodes.add("Fiji (+679");
        countryCodes.add("Finland (+358");
        countryCodes.add("France (+33");
        countryCodes.add("French Polynesia (+689");
        countryCodes.add("Gabon (+241");
        countryCodes.add("Gambia (+220");
        countryCodes.add("Georgia (+995");
        countryCodes.add("Germany (+49");
        countryCodes.add("Ghana (+233");
        countryCodes.add("Gibraltar (+350");
        countryCodes.add("Greece (+30");
        countryCodes.add("Greenland (+299");
        countryCodes.add("Grenada (+1473");
        countryCodes.add("Guadeloupe (+590");
        countryCodes.add("Guam (+1671");
        countryCodes.add("Guatemala (+502");
        countryCodes.add("Guernsey (+44");
        countryCodes.add("Guinea (+224");
        countryCodes.add(" Guinea-Bissau (+245");
        countryCodes.add("Guyana (+592");
        countryCodes.add("Haiti (+509");
        countryCodes.add("Honduras (+504");
        countryCodes.add("Hong Kong (+852");
        countryCodes.add("Hungary (+36");
        countryCodes.add("Iceland (+354");
        countryCodes.add("India (+91");
        countryCodes.add("Indonesia (+62");
        countryCodes.add("Iran (+98");
        countryCodes.add("Iraq (+964");
        countryCodes.add("Ireland (+353");
        countryCodes.add("Israel (+972");
        countryCodes.add("Italy (+39");
        countryCodes.add("Ivory Coast (+225");
        countryCodes.add("Jamaica (+1876");
        countryCodes.add("Japan  (+81");
        countryCodes.add("Jordan (+962");
        countryCodes.add("Kazakhstan (+7");
        countryCodes.add("Kenya (+254");
        countryCodes.add("Kiribati (+686");
        countryCodes.add("Korea, Democratic People's Republic of Korea (+850");
        countryCodes.add("Korea, Republic of Korea (+82");
        countryCodes.add("Kuwait (+965");
        countryCodes.add("Kyrgyzstan (+996");
        countryCodes.add("Laos (+856");
        countryCodes.add("Latvia (+371");
        countryCodes.add("Lebanon (+961");
        countryCodes.add("Lesotho (+266");
        countryCodes.add("Liberia (+231");
        countryCodes.add("Libya (+218");
        countryCodes.add("Liechtenstein (+423");
        countryCodes.add("Lithuania (+370");
        countryCodes.add("Luxembourg (+352");
        countryCodes.add("Macau (+853");
        countryCodes.add("Macedonia (+389");
        countryCodes.add("Madagascar (+261");
        countryCodes.add("Malawi (+265");
        countryCodes.add("Malaysia (+60");
        countryCodes.add("Maldives (+960");
        countryCodes.add("Mali (+223");
        countryCodes.add("Malta (+356");
        countryCodes.add("Marshall Islands (+692");
        countryCodes.add("Martinique (+596");
        countryCodes.add("Mauritania (+222");
        countryCodes.add("Mauritius (+230");
        countryCodes.add("Mexico (+52");
        countryCodes.add("Micronesia, Federates States of Micronesia (+808");
        countryCodes.add("Moldova (+373");
        countryCodes.add("Monaco (+377");
        countryCodes.add("Mongolia (+976");
        countryCodes.add("Montenegro  (+382");
        countryCodes.add("Montserrat (+1 664");
        countryCodes.add("Morocco (+212");
        countryCodes.add("Mozambique (+258");
        countryCodes.add("Myanmar (+95");
        countryCodes.add("Namibia (+264");
        countryCodes.add("Nauru (+674");
        countryCodes.add("Nepal (+977");
        countryCodes.add("Netherlands (+31");
        countryCodes.add("Netherlands Antilles (+599");
        countryCodes.add("New Caledonia (+687");
        countryCodes.add("New Zealand (+64");
        countryCodes.add("Nicaragua (+505");
        countryCodes.add("Niger Republic (+227");
        countryCodes.add("Nigeria (+234");
        countryCodes.add("Niue (+683");
        countryCodes.add("Norfolk Island (+672");
        countryCodes.add("Northern Mariana Isl (+1670");
        countryCodes.add("Norway (+47");
        countryCodes.add("Oman (+968");
        countryCodes.add("Pakistan (+92");
        countryCodes.add("Palau (+680");
        countryCodes.add("Panama (+507");
        countryCodes.add("Papua New Guinea (+675");
        countryCodes.add("Paraguay (+595");
        countryCodes.add("Peru (+51");
        countryCodes.add("Philippines (+63");
        countryCodes.add("Poland (+48");
        countryCodes.add("Portugal (+351");
        countryCodes.add("Puerto Rico (+1939");
        countryCodes.add("Qatar (+974");
        countryCodes.add("Romania (+40");
        countryCodes.add("Russia (+7");
        countryCodes.add("Rwanda (+250");
        countryCodes.add("San Marino (+378");
        countryCodes.add("Saudi Arabia (+966");
        countryCodes.add("Senegal (+221");
        countryCodes.add("Seychelles (+248");
        countryCodes.add("Sierra Leone (+232");
        countryCodes.add("Singapore (+65");
        countryCodes.add("Slovak Republic (+421");
        countryCodes.add("Slovenia (+386");
        countryCodes.add("Solomon Islands (+677");
        countryCodes.add("Somalia (+252");
        countryCodes.add("South Africa (+27");
        countryCodes.add("Spain (+34");
        countryCodes.add("Sri Lanka (+94");
        countryCodes.add("Saint Kitts and Nevis (+1 869");
        countryCodes.add("Saint Lucia (+1 758");
        countryCodes.add("Saint  Vincents and Grenadines (+1 784");
        countryCodes.add("Sudan (+249");
        countryCodes.add("Suriname (+597");
        countryCodes.add("Swaziland (+268");
        countryCodes.add("Sweden (+46");
        countryCodes.add("Switzerland (+41");
        countryCodes.add("Syria (+963");
        countryCodes.add("Sao Tome and Principe (+239");
        countryCodes.add("Taiwan (+886");
        countryCodes.add("Tajikistan (+992");
        countryCodes.add("Tanzania (+255");
        countryCodes.add("Thailand (+66");
        countryCodes.add("Timo Leste (+670");
        countryCodes.add("Togo (+228");
        countryCodes.add("Tokelau (+290");
        countryCodes.add("Tonga (+676");
        countryCodes.add("Trinidad & Tobago (+1868");
        countryCodes.add("Tunisia (+216");
        countryCodes.add("Turkey (+90");
        countryCodes.add("Turkmenistan (+993");
        countryCodes.add("Turks and Caicos Islands (+1 649");
        countryCodes.add("Tuvalu (+688");
        countryCodes.add("Uganda (+256");
        countryCodes.add("Ukraine (+380");
        countryCodes.add("United Arab Emirates (+971");
        countryCodes.add("United Kingdom (+44");
        countryCodes.add("United States (+1");
        countryCodes.add("Uruguay (+598");
        countryCodes.add("Uzbekistan (+998");
        countryCodes.add("Vanuatu (+678");
        countryCodes.add("Venezuela (+58");
        countryCodes.add("Virgin Islands, British (+1 284");
        countryCodes.add("Virgin Islands, U.S. (+1 340");
        countryCodes.add("Western Samoa (+685");
        countryCodes.add("Yemen (+967");
        countryCodes.add("Yugoslavia (+381");
        countryCodes.add("Zaire (+243");
        countryCodes.add("Zambia (+260");
        countryCodes.add("Zimbabwe (+263");

        // Default code. validate applies the 10-digit minimum only while this equals "+84", so
        // changing the default changes which numbers pass.
        countryCode = "+84";
        phoneInput.setFilters(12);
        phoneInput.setHint("Nhập số điện thoại");
        phoneDropdown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the list and the current code, so it can show the current
                // choice. Its callback string is written to both the visible box and countryCode,
                // which keeps the two in step.
                UIV3BankSelectBasicDialogV3 uiBankSelectBasicDialog = new UIV3BankSelectBasicDialogV3(getContext(), countryCodes, countryCode, new UIV3BankSelectBasicDialogV3.OnBankSelectedListenner() {
                    @Override
                    public void onBankSelectedListenner(String s) {
                        phoneDropdown.setTextContent(s);
                        countryCode = s;
                        // Called again on every pick, and a picked code other than "+84" switches
                        // the hint to the international prompt.
                        phoneInput.setFilters(12);
                        if (!s.equalsIgnoreCase("+84")) {
                            phoneInput.setHint("Nhập số điện thoại quốc tế");
                        } else {
                            phoneInput.setHint("Nhập số điện thoại");
                        }
                    }
                }, "");
                DialogUtils.showDialog(getContext(), uiBankSelectBasicDialog, "");
            }
        });
        // The first adult opens already expanded. The arrow is set straight to -90 without
        // animating, so it matches the state the toggle above expects when it finds the content
        // visible.
        if (passengerTittle.equalsIgnoreCase("Người lớn 1")) {
            arrowImage.setRotation(-90);
            contentContainer.setVisibility(VISIBLE);
            container.setBackground(getContext().getDrawable(R.drawable.uiv3_pvi_info_background));
        }

            // Filters run in array order, so special characters are stripped before AllCaps
            // upper-cases what is left: "nguyen@" becomes "NGUYEN".
            surnameInput.getEditText().setFilters(new InputFilter[]{specialCharFilter, new InputFilter.AllCaps()});


            nameInput.getEditText().setFilters(new InputFilter[]{specialCharFilter, new InputFilter.AllCaps()});


        // Replaces the confirm box's filters with EmailAddressInputFilter alone.
        confirmEmailInput.getEditText().setFilters(new InputFilter[]{new EmailAddressInputFilter()});


        // setFilters replaces the array set a few lines above, so from here the given-name box
        // runs NameInputFilter and then AllCaps.
        nameInput.getEditText().setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.AllCaps()});
    }

    /**
     * Returns the message for the first rule that fails, or "" when every rule passes. The checks
     * run in the order title, surname, given name, date of birth, gender, phone, then email, so
     * only one message is reported at a time. The passenger type must be non-null, which
     * setupPassenger ensures, because the checks below call equalsIgnoreCase on it.
     */
    public String validate() {
        if (passenger.getTittle() == null || passenger.getTittle().isEmpty()) {
            return "Vui lòng nhập Danh xưng";
        }

        // The trim check rejects a surname of only spaces, such as "   ", which passes the empty
        // test but trims to length 0.
        if (passenger.getSurname() == null || passenger.getSurname().isEmpty() || passenger.getSurname().trim().length() <= 0) {
            return "Vui lòng nhập Họ";
        }

        if (passenger.getGivenName() == null || passenger.getGivenName().isEmpty() || passenger.getGivenName().trim().length() <= 0) {
            return "Vui lòng nhập Tên đệm và tên";
        }

        // The date is only set by a valid picker selection, so this fails until the user has
        // picked a date.
        if (passenger.getDateOfBirth() == null || passenger.getDateOfBirth().isEmpty()) {
            return "Vui lòng nhập Ngày sinh";
        }
        // Gender comes only from the title dialog, so a passenger with no title picked never
        // reaches this check; the title check above returns first.
        if (passenger.getGender() == null || passenger.getGender().isEmpty()) {
            return "Vui lòng nhập Giới tính";
        }

        // Only the adult labelled "Người lớn 1" must give a phone number; for other passengers an
        // empty phone skips to the next checks.
        if(passengerLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT")){
            if (passenger.getPhoneNumber() == null || passenger.getPhoneNumber().isEmpty() || passenger.getPhoneNumber().trim().length() <= 0) {
                return "Vui lòng nhập Số điện thoại";
            }
        }

        if(passengerLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT")){
        if (passenger.getPhoneNumber() != null && !passenger.getPhoneNumber().isEmpty() ) {
            // The length rule applies only to the "+84" code: with "+84", "091234567" (9 digits)
            // fails and "0912345678" (10) passes, while any other code skips the length check.
            if(countryCode.equalsIgnoreCase("+84") && passenger.getPhoneNumber().length() < 10){
                return "Số điện thoại không đúng";
            }
        }
        }

        // The same length rule runs for every adult whose stored phone is not empty, not only the
        // one labelled "Người lớn 1".
        if(passenger.getPassengerType().equalsIgnoreCase("ADT")){
            if (passenger.getPhoneNumber() != null && !passenger.getPhoneNumber().isEmpty() ) {
                if(countryCode.equalsIgnoreCase("+84") && passenger.getPhoneNumber().length() < 10){
                    return "Số điện thoại không đúng";
                }
            }
        }

        // Email is required only for the adult labelled "Người lớn 1"; a value with only spaces
        // also fails.
        if(passengerLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT")){
            if (passenger.getEmailAddress() == null || passenger.getEmailAddress().isEmpty() || passenger.getEmailAddress().trim().length() <= 0) {
                return "Vui lòng nhập Email";
            }
        }

        // Any passenger with a non-empty stored email must pass the format check, even when email
        // was optional for them.
        if(passenger.getEmailAddress() != null && !passenger.getEmailAddress().isEmpty()){
            if(!isEmailVaild(passenger.getEmailAddress())){
                return "Email không hợp lệ";
            }
        }



        // An empty string means every rule passed, so callers must test for "" and not for null.
        return "";
    }
    boolean isEmailVaild(String email) {
        if (TextUtils.isEmpty(email)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns the same object the listeners keep writing into, so later edits in the form show up
     * in it without another call.
     */
    public VietnamAirlinePassenger getPassenger(){
        return passenger;
    }

    /**
     * Stores the callback in listener, replacing any callback set before.
     */
    public void setOnUpdateInformationListener(EmptyCallback bankSelectDialog){
        listener = bankSelectDialog;
    }

    /**
     * Later edits go into the new object because the listeners read this field, but the values
     * already shown on screen are not rewritten from it.
     */
    public void setPassenger(VietnamAirlinePassenger passenger) {
        this.passenger = passenger;
    }
}
