package app.history.topup;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass that fixes the superclass type argument to ArrayList<CardDetail>.
 */
public class RecentCardsType extends TypeToken<ArrayList<CardDetail>> {}
