/*
 * Lets the user pick one card value from a searchable list and returns it to the caller. The
 * packageType intent extra chooses which CardsValue list is shown, and text typed in the search
 * box filters the adapter. Tapping a row finishes with RESULT_OK, the chosen CardValue and the
 * same packageType. The back icon finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.CardValueAdapter;

import java.util.List;

public class AutoPayTopupPriceActivity
  extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  public List<CardValue> cardValues;
  public ListView listView;
  public CardValueAdapter adapter;
  public WinsetSearch searchView;
  public String packageType;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bill_payment_search_province_activity);
    ((TextView)findViewById(R.id.tvTitle)).setText("Chọn mệnh giá");
    this.listView = ((ListView)findViewById(R.id.listView));
    String packageType = getIntent().getStringExtra("packageType");
    this.packageType = packageType;
    List<CardValue> values;
    // GOLDEN packages offer the auto-pay values, all others the low-balance ones
    if ((packageType != null) && (packageType.equalsIgnoreCase("GOLDEN"))) {
      values = CardsValue.getValuesAutoPay();
    } else {
      values = CardsValue.getLowBalanceAutoPay();
    }
    this.cardValues = values;
    CardValueAdapter valueAdapter = new CardValueAdapter(this.cardValues, this);
    this.adapter = valueAdapter;
    this.listView.setAdapter(valueAdapter);
    this.listView.setOnItemClickListener(this);
    this.searchView = ((WinsetSearch)findViewById(R.id.custom_search));
    this.searchView.setHintText("Tìm kiếm");
    this.searchView.getTextView();
    this.searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener()
    {
      @Override
      public boolean onQueryTextChange(String newText)
      {
        if (AutoPayTopupPriceActivity.this.adapter != null)
        {
          // A new filter bound to the current adapter is made for every text change. The query
          // text is passed to it unchanged, even when empty.
          CardValueAdapter.CardValueFilter filter = AutoPayTopupPriceActivity.this.adapter.new CardValueFilter(AutoPayTopupPriceActivity.this.adapter);
          filter.filter(newText);
        }
        // Returning false leaves the search widget's default handling in place.
        return false;
      }
      
      @Override
      public boolean onQueryTextSubmit(String query)
      {
        return false;
      }
    });
    ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        AutoPayTopupPriceActivity.this.finish();
      }
    });
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The row is read through the list view, which asks the adapter for the item at this position.
    CardValue cardValue = (CardValue)this.listView.getItemAtPosition(position);
    Intent resultIntent = new Intent();
    resultIntent.putExtra("packageType", this.packageType);
    // The CardValue goes into the intent as an extra, so it must be Parcelable or Serializable.
    resultIntent.putExtra("cardValue", cardValue);
    setResult(RESULT_OK, resultIntent);
    finish();
  }
}
