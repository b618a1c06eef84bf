package app.config;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

import g.k.c.e0.a_2;

public class TvServiceListType extends a_2<List<TvAllServiceItem>> {
}
