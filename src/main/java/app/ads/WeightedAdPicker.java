package app.ads;

import com.free.ads.bean.AdObject;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Each ad is keyed by the running total of weights, so every ad owns the interval between the
 * previous key and its own.
 */
public class WeightedAdPicker {

    private TreeMap<Double, AdObject> weights;

    public WeightedAdPicker(List<AdObject> adObjects) {
        weights = new TreeMap<>();
        for (AdObject adObject : adObjects) {
            double lastKey = weights.size() == 0 ? 0 : weights.lastKey();
            // For weights 2, 3 and 5 the keys are 2, 5 and 10; an ad with weight 0 has no
            // interval and is left out of the map.
            if (adObject.getWeight() == 0) {
                continue;
            }
            weights.put(lastKey + adObject.getWeight(), adObject);
        }

    }

    public AdObject pick() {
        if (weights.size() == 1) {
            return weights.get(weights.firstKey());
        } else if (weights.size() <= 1) {
            return null;
        }
        // A value in [0, 10) with the keys above: 4.2 lands on key 5, so the second ad wins.
        double value = Math.random() * weights.lastKey();
        SortedMap<Double, AdObject> tailMap = weights.tailMap(value, false);

        return weights.get(tailMap.firstKey());
    }
}
