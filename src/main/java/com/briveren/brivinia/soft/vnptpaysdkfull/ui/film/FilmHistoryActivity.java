package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;

/**
 * Ticket purchase history opened from the film list: the wallet transaction history screen.
 */
public class FilmHistoryActivity extends TransactionHistoryActivity {
}
