package com.lanvelor.fnsdk.tool.mi_adv;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AdvMgr;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FNToolAdapterTest {

    private final List<Integer> codes = new ArrayList<>();
    private final SsjjFNListener listener = new SsjjFNListener() {
        @Override
        public void onCallback(int code, String msg, SsjjFNParams params) {
            codes.add(code);
        }
    };
    private final FNToolAdapter adapter = new FNToolAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        AdvMgr.getInstance().release();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void call(String method) {
        assertTrue(AdvMgr.getInstance().invoke(activity, method, new SsjjFNParams(), listener));
    }

    @Test
    public void loadedVideoPlaysToCloseAndTheNextAdLoads() {
        adapter.init(activity);
        shadowOf(getMainLooper()).idle();

        call("fnadv_hasLoadedVideo");
        call("fnadv_showVideoAD");
        call("fnadv_hasLoadedVideo");
        shadowOf(getMainLooper()).idle();
        call("fnadv_hasLoadedVideo");

        // ready, closed, next one still loading, next one ready
        assertEquals(Arrays.asList(0, 0, 1, 0), codes);
    }

    @Test
    public void showBeforeAnAdIsReadyAnswersOne() {
        adapter.init(activity);

        call("fnadv_showVideoAD");
        assertEquals(Collections.singletonList(1), codes);

        shadowOf(getMainLooper()).idle();
        call("FNADV_HASLOADEDVIDEO");
        assertEquals(Arrays.asList(1, 0), codes);
    }

    @Test
    public void beforeTheSdkIsReadyAnAdIsNotLoaded() {
        new AdvMi().hasLoadedVideo(activity, new SsjjFNParams(), listener);
        assertEquals(Collections.singletonList(1), codes);
    }

    @Test
    public void playErrorAnswersOneAndLoadsTheNextAd() throws Exception {
        AdvMi adv = new AdvMi();
        adv.init(activity);
        shadowOf(getMainLooper()).idle();
        Field field = AdvMi.class.getDeclaredField("mAd");
        field.setAccessible(true);
        ((MutableLiveData<MMRewardVideoAd>) field.get(adv)).setValue(new MMRewardVideoAd() {
            RewardVideoAdInteractionListener interaction;

            @Override
            public void setInteractionListener(RewardVideoAdInteractionListener listener) {
                interaction = listener;
            }

            @Override
            public void showAd(Activity activity) {
                interaction.onAdError(this, new MMAdError(-1));
            }
        });

        adv.showVideoAD(activity, new SsjjFNParams(), listener);
        adv.hasLoadedVideo(activity, new SsjjFNParams(), listener);
        shadowOf(getMainLooper()).idle();
        adv.hasLoadedVideo(activity, new SsjjFNParams(), listener);

        // play error, next one still loading, next one ready
        assertEquals(Arrays.asList(1, 1, 0), codes);
    }

    @Test
    public void unregisteredAdOrUnknownNameIsNotHandled() {
        assertFalse(AdvMgr.getInstance().invoke(activity, "fnadv_showVideoAD", new SsjjFNParams(), listener));

        adapter.init(activity);
        shadowOf(getMainLooper()).idle();
        assertFalse(AdvMgr.getInstance().invoke(activity, "fnadv_unknown", new SsjjFNParams(), listener));
        call("fnadv_showBannerAD");
        assertTrue(codes.isEmpty());
    }
}
