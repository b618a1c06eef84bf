/*
 * Hosts FilmSeatFragment for seat selection and passes it the booking data received in the
 * launching Intent. The fragment is added only when none is in R.id.fragment yet, so recreating
 * the activity does not stack a second copy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.brivinia.soft.vn.smartdealer.R;

import app.film.booking.FilmSeatFragment;

import java.util.ArrayList;

public class FilmGetSeatMapActivity extends BaseActivity {
    public FilmSeatFragment seatMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_ticket_selection_activity);
        boolean alreadyExist = (fragmentManager.findFragmentById(R.id.fragment)) != null;
        if (!alreadyExist) {
            this.seatMapFragment = new FilmSeatFragment();
            // Every extra is copied under the same key; missing int extras become 0 and missing
            // serializable extras become null.
            if (getIntent() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("numTicket", getIntent().getStringExtra("numTicket"));
                bundle.putSerializable("totalAmount", getIntent().getIntExtra("totalAmount", 0));
                bundle.putSerializable("totalTicket", getIntent().getIntExtra("totalTicket", 0));
                bundle.putSerializable("listTicketTypeResult", (ArrayList) getIntent().getExtras().getSerializable("listTicketTypeResult"));
                bundle.putSerializable("mFilm", (Film) getIntent().getExtras().getSerializable("mFilm"));
                bundle.putSerializable("item", (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item"));
                bundle.putSerializable("sessionResult", (SessionResult) getIntent().getExtras().getSerializable("sessionResult"));
                bundle.putSerializable("addTicketFilmResponse", (AddTicketFilmResponse) getIntent().getExtras().getSerializable("addTicketFilmResponse"));
                bundle.putSerializable("ticketCount", (ArrayList) getIntent().getExtras().getSerializable("ticketCount"));
                this.seatMapFragment.setArguments(bundle);
            }
            // fragmentManager is the field inherited from BaseActivity; commitAllowingStateLoss
            // lets the commit run even after state is saved, though the transaction may then be
            // lost.
            FragmentTransaction ft = this.fragmentManager.beginTransaction();

            ft.replace(R.id.fragment, this.seatMapFragment, null);
            ft.commitAllowingStateLoss();
        }
    }
}
