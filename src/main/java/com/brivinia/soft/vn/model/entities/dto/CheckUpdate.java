/*
 * Two flags recording whether the email and wallet updates are done.
 */
package com.brivinia.soft.vn.model.entities.dto;

import lombok.Data;

@Data
public class CheckUpdate {
    private boolean updateEmailDone;
    private boolean updateWalletDone;
}
