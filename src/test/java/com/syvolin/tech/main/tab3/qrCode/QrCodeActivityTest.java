package com.syvolin.tech.main.tab3.qrCode;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class QrCodeActivityTest extends MineTest {
    @Test
    public void theQrCodeCardNamesTheUser() {
        signInWithToken("u1");
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        waitFor(() -> (Store.str(Store.first("users", "userSystemId", "u1"), "nickName") + "的二维码").equals(text(qr, R.id.tv_name)));
    }
}
