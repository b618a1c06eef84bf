package com.brivinia.soft.vn.model.entities.FenbeNo;

import lombok.Data;

/**
 * The wallet object returned when a wallet is created.
 */
@Data
public class Wallet {
}
