/*
 * Converts Baidu's string eCPM level into a numeric price. It also packs auction outcomes into the
 * ordered maps that the Baidu adapters pass to biddingSuccess and biddingFail.
 */
package com.tapsdk.tapad.lib_bdadapter.utils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * Reads Baidu's eCPM level as a price, and builds the auction reports that Baidu's biddingSuccess
 * and biddingFail take. Baidu names the price "ecpm", the winning network "adn" and the loss reason
 * "reason".
 */
public class Utils {

    /**
     * For a win: Baidu is told the second price, which is what the winner pays.
     */
    public static LinkedHashMap<String, Object> getSecondInfo(long secondPrice, long winPrice) {
        LinkedHashMap<String, Object> secondInfo = new LinkedHashMap<>();
        secondInfo.put("ecpm", secondPrice);
        return secondInfo;
    }

    /**
     * For a loss: the winning price, why this ad lost and who won.
     */
    public static LinkedHashMap<String, Object> getWinInfo(long winPrice, String lossReason, String winBidder) {
        // A LinkedHashMap keeps insertion order, so this map prints as {ecpm=300, adn=csj,
        // reason=1}, the order the adapter tests compare against.
        LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
        winInfo.put("ecpm", winPrice);
        winInfo.put("adn", winBidder);
        winInfo.put("reason", lossReason);
        return winInfo;
    }

    /**
     * Baidu's eCPM level as a price: a decimal level keeps its whole part, and an empty or unreadable
     * one gives 0, as no price.
     */
    public static long getECPM(String ecpmLevel) {
        try {
            // BigDecimal also accepts exponent forms such as "1E2", giving 100; longValue
            // truncates toward zero, so "12.9" gives 12.
            return new BigDecimal(ecpmLevel).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
