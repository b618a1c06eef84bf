/*
 * Lets the user pick one of three identification methods (normal card, army card or passport) in a
 * plain dialog. Tapping an icon stores its number in selectedIndex and calls updateSelection,
 * which turns that icon on, turns the other two off and enables the continue button. No listener
 * is attached to the continue button here, and selectedIndex is public so the choice can be read
 * from it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;
import com.brivinia.soft.vn.smartdealer.R;

public class IdentifierMethodDialog extends Dialog {



  /**
   * These views are only assigned in onCreate, so calling updateSelection before the dialog has
   * first been shown dereferences null.
   */
  public UIV3IndentifierMethodIcon normalCardMethod;
  public UIV3IndentifierMethodIcon armyCardMethod;
  public UIV3IndentifierMethodIcon passportMethod;

  public UIV3Button buttonContinue;

  // 0 = nothing selected, 1..3 = normal card, army card, passport
  public int selectedIndex = 0;

  public IdentifierMethodDialog(Context context) {
    super(context);
  }

  /**
   * Values other than 0 to 3 match no branch and leave every view as it was. For example,
   * selectedIndex 2 turns on only the army card icon and enables continue.
   */
  public void updateSelection(){
    if(selectedIndex == 0){
      normalCardMethod.setState(false);
      armyCardMethod.setState(false);
      passportMethod.setState(false);
      buttonContinue.setEnabledState(false, false);
    }else if (selectedIndex == 1){
      normalCardMethod.setState(true);
      armyCardMethod.setState(false);
      passportMethod.setState(false);
      buttonContinue.setEnabledState(true, true);
    }else if (selectedIndex == 2){

      normalCardMethod.setState(false);
      armyCardMethod.setState(true);
      passportMethod.setState(false);
      buttonContinue.setEnabledState(true, true);
    }else if (selectedIndex == 3){

      normalCardMethod.setState(false);
      armyCardMethod.setState(false);
      passportMethod.setState(true);
      buttonContinue.setEnabledState(true, true);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any findViewById call, since those calls look up views inside
    // it.
    setContentView(R.layout.uiv3_layout_chose_indentifi_method_dialog);

    UIV3TextView tittle  = (UIV3TextView) findViewById(R.id.tittle);

    UIV3TextView content = (UIV3TextView) findViewById(com.telviren.idg.sdk.R.id.content);

    normalCardMethod = (UIV3IndentifierMethodIcon) findViewById(R.id.indentifier_normal_card);
    armyCardMethod = (UIV3IndentifierMethodIcon) findViewById(R.id.indentifier_army_card);
    passportMethod = (UIV3IndentifierMethodIcon) findViewById(R.id.indentifier_passport);
    buttonContinue = (UIV3Button) findViewById(R.id.button_continue);

    // Matches the initial selectedIndex of 0, but the icons keep whatever state the layout gives
    // them until the first tap.
    buttonContinue.setEnabledState(false, false);

    normalCardMethod.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedIndex = 1;
        updateSelection();
      }
    });

    armyCardMethod.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedIndex = 2;
        updateSelection();
      }
    });

    passportMethod.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectedIndex = 3;
        updateSelection();
      }
    });

  }
}
