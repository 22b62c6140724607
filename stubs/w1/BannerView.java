package w1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt: it fetches and draws no ad and
 * only keeps the unit id, the size and the requests it is given.
 */
public class BannerView extends View {
    public String adUnitId;
    public AdSize adSize;
    public final List<AdRequest> requests = new ArrayList<>();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // Sends an ad request.
    public void loadAd(AdRequest request) {
        requests.add(request);
    }
}
