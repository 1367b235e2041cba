package app.codec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DenominationPickerTest {

    /**
     * The lucky wheel's draw: a target past the largest tier still draws a tier, and a target
     * between two tiers draws the nearer one most often (90 lies 10 from 100 and 40 from 50).
     */
    @Test
    public void aTargetPastTheLargestTierIsDrawnAndTheNearerTierWinsMostOften() {
        // 600000 lies past every tier, yet the draw must still give a positive tier.
        assertTrue(DenominationPicker.pickDenomination(600000) > 0);

        int upper = 0;
        for (int i = 0; i < 1000; i++) {
            if (DenominationPicker.pickDenomination(90000) == 100) {
                upper++;
            }
        }
        // 650 of 1000 leaves room for chance while still needing the nearer tier to win well over
        // half the draws.
        assertTrue("100 drawn " + upper + " times in 1000", upper > 650);
    }
}
