/*
 * Bottom-sheet fragment in which the user sets adult, child and baby counts and applies them to
 * the home activity. Starting counts come from the ADULT, CHILD and BABY arguments. Each plus or
 * minus click changes one counter field, updates its label, then calls updateCounterButtons to
 * re-derive all six button states from the three counts. A button is enabled only while one more
 * click keeps at least one adult, babies no more than adults, children plus babies no more than
 * twice the adults, and a total of at most 9. Apply writes the counts into UIV3VNAHomeActivity,
 * rebuilds its customer list and summary text, then dismisses.
 */
package app.ui.passenger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.PeopleSelectListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.util.StringHelper;

//SELECT PASSENGER FOR VIETNAM AIRLINES
public class PassengerSelectDialog extends BottomSheetDialogFragment {

    /**
     * Empty type used only for the listener field; apply casts the listener to
     * PeopleSelectListener, so only that type works there.
     */
    public interface PassengerSelectListener {

    }

    //SELECT DATA----
    public int adultCount = 1;
    /**
     * These start at 1 adult, 0 children and 0 babies, but onCreateView overwrites all three from
     * the arguments.
     */
    public int childCount = 0;
    public int babyCount = 0;

    //WIDGETS
    public AppCompatImageView minusAdult, plusAdult;
    public UIV3TextView numberAdult;
    public AppCompatImageView minusChild, plusChild;
    public UIV3TextView numberChild;
    public AppCompatImageView minusBaby, plusBaby;
    public UIV3TextView numberBaby;
    public UIV3Button applyButton;
    /**
     * Null until the caller sets it; the apply click dereferences it and casts it to
     * PeopleSelectListener, so it must be set before apply is tapped.
     */
    public PassengerSelectListener listener;

    /**
     * Sets every counter button's enabled flag and background from the current counts; it
     * dereferences all six button fields, so call it only after onCreateView has assigned them.
     */
    public static void updateCounterButtons(PassengerSelectDialog dialog) {
        // Minus adult is enabled only if one fewer adult still covers the rest: with 2 adults, 2
        // children and 0 babies, (2-1)*2 = 2 >= 2 and 2 > 0, so it is enabled; with 2 adults and 2
        // babies, 2 > 2 fails and it is disabled.
        if (dialog.adultCount > 1 && (dialog.adultCount > 1 && (dialog.adultCount - 1) * 2 >= dialog.babyCount + dialog.childCount && dialog.adultCount > dialog.babyCount)) {
            dialog.minusAdult.setEnabled(true);
            dialog.minusAdult.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        } else {
            dialog.minusAdult.setEnabled(false);
            dialog.minusAdult.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        }

        if (dialog.childCount <= 0) {
            dialog.minusChild.setEnabled(false);
            dialog.minusChild.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.minusChild.setEnabled(true);
            dialog.minusChild.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        }

        if (dialog.babyCount <= 0) {
            dialog.minusBaby.setEnabled(false);
            dialog.minusBaby.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.minusBaby.setEnabled(true);
            dialog.minusBaby.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        }

        // Plus baby needs babies below adults, babies below twice the adults minus children, and a
        // total below 9. Example: 1 adult, 2 children, 0 babies gives 0 >= 2 - 2, so it is
        // disabled.
        if (dialog.babyCount >= dialog.adultCount || dialog.babyCount >= dialog.adultCount * 2 - dialog.childCount || dialog.adultCount + dialog.childCount + dialog.babyCount >= 9) {
            dialog.plusBaby.setEnabled(false);
            dialog.plusBaby.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusBaby.setEnabled(true);
            dialog.plusBaby.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        }

        // Plus child turns off once children reach twice the adults minus babies, or the total
        // reaches 9. Example: 1 adult and 1 baby allows a single child, since at one child 1 >= 2
        // - 1.
        if (dialog.childCount >= dialog.adultCount * 2 - dialog.babyCount || dialog.adultCount + dialog.childCount + dialog.babyCount >= 9) {
            dialog.plusChild.setEnabled(false);
            dialog.plusChild.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusChild.setEnabled(true);
            dialog.plusChild.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        }

        // At a total of 9, every plus button is disabled, since the other plus conditions also
        // test the total.
        if (dialog.adultCount + dialog.childCount + dialog.babyCount >= 9) {
            dialog.plusAdult.setEnabled(false);
            dialog.plusAdult.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusAdult.setEnabled(true);
            dialog.plusAdult.setBackgroundResource(R.drawable.ripple_effect_button_plus_vna);
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the sheet container is found, skipCollapsed is set and the state is set to
        // STATE_EXPANDED, so the sheet opens at full height and a downward drag hides it instead
        // of stopping at the collapsed height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_select_people_vna_bottom, container, false);

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // getArguments() must not be null. A missing key reads as 0, and for ADULT that 0 is then
        // raised to 1 below.
        adultCount = getArguments().getInt("ADULT");
        childCount = getArguments().getInt("CHILD");
        babyCount = getArguments().getInt("BABY");

        applyButton = view.findViewById(R.id.btnApply);
        // This clamp runs before numberAdult is filled, so both the label and the minus-adult rule
        // start from at least one adult.
        if (adultCount <= 0) {
            adultCount = 1;
        }

        minusAdult = view.findViewById(R.id.minusAdult);
        numberAdult = view.findViewById(R.id.numberAdult);
        numberAdult.setText(String.valueOf(adultCount));
        plusAdult = view.findViewById(R.id.plusAdult);

        minusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the minus-adult enable rule, so a click while the rule fails leaves
                // the count unchanged but still refreshes the label and buttons.
                if (adultCount > 1 && adultCount > 1 && (adultCount - 1) * 2 >= childCount + babyCount && adultCount > babyCount) {
                    adultCount--;
                }
                numberAdult.setText(String.valueOf(adultCount));
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        plusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no bound check here; the total of 9 is held only by
                // updateCounterButtons disabling plusAdult.
                adultCount++;
                numberAdult.setText(String.valueOf(adultCount));
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        minusChild = view.findViewById(R.id.minusChild);
        numberChild = view.findViewById(R.id.numberChild);
        numberChild.setText(String.valueOf(childCount));
        plusChild = view.findViewById(R.id.plusChild);

        minusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childCount > 0) {
                    childCount--;
                    numberChild.setText(String.valueOf(childCount));
                }
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        plusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One more child is allowed only while children stay below twice the adults minus
                // babies; the total-of-9 limit is left to the button state. The else branch
                // disables the button, and updateCounterButtons then sets it again from the same
                // rule.
                if (childCount < adultCount * 2 - babyCount) {
                    childCount++;
                    numberChild.setText(String.valueOf(childCount));
                } else {
                    plusChild.setEnabled(false);
                }
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        minusBaby = view.findViewById(R.id.minusBaby);
        numberBaby = view.findViewById(R.id.numberBaby);
        numberBaby.setText(String.valueOf(babyCount));
        plusBaby = view.findViewById(R.id.plusBaby);

        minusBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (babyCount > 0) {
                    babyCount--;
                    numberBaby.setText(String.valueOf(babyCount));
                }
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        plusBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A baby is added only while babies stay below the adults and below twice the
                // adults minus children. Example: 2 adults and 3 children allow one baby, since 1
                // < 4 - 3 fails at the next click.
                if (babyCount < adultCount && babyCount < adultCount * 2 - childCount) {
                    babyCount++;
                    numberBaby.setText(String.valueOf(babyCount));
                } else {
                    plusBaby.setEnabled(false);
                }
                updateCounterButtons(PassengerSelectDialog.this);
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is reached through the PeopleSelectListener's
                // clickListener.homeActivity, and the counts are written straight into its fields
                // instead of being returned.
                PeopleSelectListener selectListener = (PeopleSelectListener) listener;
                // Passes the selected counts to the hosting activity
                UIV3VNAHomeActivity activity = selectListener.clickListener.homeActivity;
                activity.adultCount = adultCount;
                activity.childCount = childCount;
                activity.babyCount = babyCount;
                // customers is replaced by a fresh list with exactly three entries, ADT, CNN and
                // INF, each built by StringHelper from its count, even when that count is zero.
                activity.customers = new ArrayList<>();
                activity.ticketData.setNumberOfAdult(activity.adultCount);
                activity.ticketData.setNumberOfChild(activity.childCount);
                activity.ticketData.setNumberOfBaby(activity.babyCount);
                activity.customers.add(new VietNamAirlineDoiTuongKhachHang("ADT",
                        StringHelper.appendToString(new StringBuilder(), activity.adultCount, "")));
                activity.customers.add(new VietNamAirlineDoiTuongKhachHang("CNN",
                        StringHelper.appendToString(new StringBuilder(), activity.childCount, "")));
                activity.customers.add(new VietNamAirlineDoiTuongKhachHang("INF",
                        StringHelper.appendToString(new StringBuilder(), activity.babyCount, "")));
                // The summary always starts with the adult count and its label; the child and baby
                // parts are each appended after a comma only when nonzero. Example: 2 adults, 0
                // children and 1 baby give the adult part followed by ", 1" and the baby label.
                StringBuilder builder = new StringBuilder();
                builder.append(activity.adultCount);
                builder.append(" ng\u01b0\u1eddi l\u1edbn");
                if (activity.childCount > 0) {
                    builder.append(", ");
                    builder.append(activity.childCount);
                    builder.append(" tr\u1ebb em");
                }
                if (activity.babyCount > 0) {
                    builder.append(", ");
                    builder.append(activity.babyCount);
                    builder.append(" tr\u1ebb em (d\u01b0\u1edbi 2 tu\u1ed5i)");
                }
                activity.peopleText.setText(builder.toString());
                // updateSearchButton is called only after the counts, customers and summary text
                // are stored on the activity; dismiss comes last.
                activity.updateSearchButton();
                dismiss();
            }
        });
        // Called once, after every button field is assigned, so the initial enabled states match
        // the counts read from the arguments.
        updateCounterButtons(this);
        applyButton.setEnabledState(true, true);
        return view;
    }

    /**
     * Nothing is put into outState; after recreation, onCreateView reloads the counts from the
     * arguments, so changes not yet applied are not kept.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skips the default state saving
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
