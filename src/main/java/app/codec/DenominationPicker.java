/*
 * Picks a credit amount at random from a fixed ladder, weighted toward the steps nearest the
 * target. The target is divided by 1000 and located on the ladder; the matching step, or the two
 * steps around it, share 990 of 1000 weight points, and every other step gets about 1.67.
 */
package app.codec;

import java.util.Random;

public class DenominationPicker {

    public static int pickDenomination(int targetDenomination) {
        // 可选的额度档位
        int[] denominations = new int[]{
                5, 5, 10, 20, 50, 100, 200, 500
        };

        // 各个选项对应的概率
        double[] ps = new double[8];

        int result = 0;

        // Integer division, so 30500 becomes 30.
        targetDenomination = targetDenomination / 1000;

        int d0 = 0, idx0 = 0, d1 = 0, idx1 = 0, idx2 = 0;
        for (int i = 0; i < 8; i++) {
            idx2 = i + 1;
            if (idx2 <= 8) {

                // An exact match points idx0 and idx1 at the same step, the later duplicate for 5;
                // with no match (below 5 or above 500) both stay 0, so 5 gets the 990.
                if (denominations[i] == targetDenomination) {
                    // 不中断循环：重复的档位取最后一个
                    d0 = targetDenomination;
                    d1 = d0;
                    idx0 = i;
                    idx1 = idx0;

                } else if (idx2 < 8 && denominations[i] < targetDenomination && targetDenomination < denominations[idx2]) {
                    d0 = denominations[i];
                    idx0 = i;

                    d1 = denominations[idx2];
                    idx1 = idx2;

                    break;
                }
            }
        }

        int diff1 = Math.abs(targetDenomination - d0);
        int diff2 = Math.abs(targetDenomination - d1);

        // 为d0和d1分配概率
        if (idx0 == idx1) {
            ps[idx0] = 990;

        } else {
            // Weights are inverse to distance: target 30 between 20 and 50 gives 20 a weight of
            // 660 and 50 a weight of 330.
            ps[idx0] = (1D * diff2 / (diff1 + diff2) * 0.99) * 1000;
            ps[idx1] = (1D * diff1 / (diff1 + diff2) * 0.99) * 1000;
        }

        // 为其他项目分配概率
        double p = (1d - 0.99d) / (8 - 2);

        for (int i = 0; i < 8; i++) {
            if (i != idx0 && i != idx1) {
                ps[i] = ps[i] + p;

                ps[i] *= 1000;
            }
        }

        // 随机生成一个[0~999]范围的整数
        int rand = new Random().nextInt(1000);

        // Walks the running sum and returns the first step whose cumulative weight exceeds rand.
        for(int i = 0; i < ps.length; i++) {
            double sum = 0;
            for (int j = 0; j <= i; j ++) {
                sum += ps[j];
            }

            if (sum > rand) {
                result = denominations[i];
                break;
            }
        }

        return result;
    }
}
