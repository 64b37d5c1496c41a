/*
 * Response bean with one exchange rate, kept as a string.
 */
package com.mitebex.mobile1.score.data;

/**
 * 兑换比例。
 */
public class ExchangeLimit {

    private String exchangeRate;

    public String getExchangeRate() {
        return exchangeRate;
    }
}
