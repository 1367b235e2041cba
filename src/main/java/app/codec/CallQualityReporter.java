/*
 * Parses a call-quality statistics text for receive and transmit packet-loss percentages and
 * jitter values, and only when all four are non-empty adds them to the caller's Bundle and sends
 * it as the "Call_MOS" analytics event. The Bundle is changed in place, so any entries the caller
 * already put there go out with the event. Every exception, including a null text or too few
 * jitter numbers, is swallowed and nothing is reported.
 */
package app.codec;

import android.os.Bundle;
import android.text.TextUtils;

import logging.Logger;

import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallQualityReporter {

    public static void reportMos(String mosInfo, Bundle bundle) {
        try {
            // Each match is one "pkt loss=N (x.y%)" block; the first block found counts as
            // receive, and the last of any later ones as transmit.
            Pattern pktLossPt = Pattern.compile("pkt loss=\\d*\\s+\\(\\d+.\\d+%\\)");
            Matcher pktLossMt = pktLossPt.matcher(mosInfo);
            List<String> pktLoss_ = new ArrayList<String>();

            while (pktLossMt.find()) {
                String st = pktLossMt.group();
                pktLoss_.add(st);
                System.out.println("group = " + st);
            }

            String rxPktLoss = null;
            String txPktLoss = null;

            for (int m = 0; m < pktLoss_.size(); m++) {
                String pktLossStr = (String) pktLoss_.get(m);
                Pattern pktLossPattern = Pattern.compile("\\d+.\\d+");
                Matcher matcher = pktLossPattern.matcher(pktLossStr);

                // Only the last decimal matched in a block survives this loop, which is the
                // percentage in the parentheses because the block ends with "%)".
                while (matcher.find()) {
                    String pktLoss = matcher.group();
                    System.out.println("pktLoss = " + pktLoss);

                    if (m == 0) rxPktLoss = pktLoss;
                    else txPktLoss = pktLoss;
                }
            }
            // Decimals from all jitter lines are flattened into one list, in text order.
            Pattern jitterPt = Pattern.compile("\\s+jitter\\s+:\\s+(\\d+.\\d+\\s+)+");
            Matcher jitterMt = jitterPt.matcher(mosInfo);
            List<String> jitters_ = new ArrayList<String>();
            List<String> jitter = new ArrayList<String>();

            while (jitterMt.find()) {
                String jt = jitterMt.group();
                jitters_.add(jt);
                System.out.println("group = " + jt);
            }
            for (String jitterStr : jitters_) {
                Pattern jitterPattern1 = Pattern.compile("\\d+.\\d+");
                Matcher jittermatcher = jitterPattern1.matcher(jitterStr);
                while (jittermatcher.find()) {
                    String jt1 = jittermatcher.group();
                    jitter.add(jt1);
                    System.out.println("jitter = " + jt1);
                }
            }
            // Fixed positions: with five numbers per jitter line, indices 1 and 6 are the second
            // number of the first and second line; fewer than seven numbers throws here and the
            // catch drops the report.
            String rxJitterStr = jitter.get(1);
            String txJitterStr = jitter.get(6);
            if (!TextUtils.isEmpty(rxPktLoss) && !TextUtils.isEmpty(txPktLoss) && !TextUtils.isEmpty(rxJitterStr) && !TextUtils.isEmpty(txJitterStr)) {
                bundle.putString("RX_pktloss", rxPktLoss);
                bundle.putString("RX_jitter", rxJitterStr);
                bundle.putString("TX_pktloss", txPktLoss);
                bundle.putString("TX_jitter", txJitterStr);
                Logger.e("mos = " + bundle.toString());
                Analytics.logEvent("Call_MOS", bundle);
            }
        } catch (Exception localException) {
        }
    }
}
