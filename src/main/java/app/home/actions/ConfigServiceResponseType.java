package app.home.actions;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import g.k.c.e0.a_2;

/**
 * Has no body; only the ConfigServiceResponse type argument sets it apart.
 */
public class ConfigServiceResponseType extends a_2 < ConfigServiceResponse > {
        }
