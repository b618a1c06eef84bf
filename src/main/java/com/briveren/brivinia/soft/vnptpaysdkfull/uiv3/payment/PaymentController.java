package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

// Held by ActivityWebviewPayment; the screen keeps a slot for it and calls nothing on it.
public class PaymentController {
}
