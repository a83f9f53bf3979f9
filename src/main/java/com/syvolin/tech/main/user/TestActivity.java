/*
 * Shows a prize wheel and asks for confirmation before each spin. initViews finds the
 * WheelSurfView and gives it a RotateListener. Its rotateBefore opens a dialog asking to spend 100
 * points, the confirm button spins the wheel to a random position, and rotateEnd toasts the
 * position and description the wheel reports. The presenter and view hooks return null, and the
 * other setup hooks are empty.
 */
package com.syvolin.tech.main.user;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.utils.RotateListener;
import com.syvolin.tech.utils.WheelSurfView;

import java.util.Random;

public class TestActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
    @Override
       public void initViews() {
        WheelSurfView wheelSurfView = findViewById(R.id.wheelSurfView1);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore( ImageView goImg) {
                AlertDialog.Builder builder =new AlertDialog.Builder(TestActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage("确定要花费100积分抽奖？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Random random = new Random();
                        // nextInt(7) gives 0 to 6, so r runs from 1 to 7; for example, a draw of 0
                        // spins to position 1.
                        int r = random.nextInt(7) + 1;
                        wheelSurfView.startRotate(r);

                    }
                });
                // Cancelling only closes the dialog, so the wheel does not spin.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();


            }
            @Override
            public void rotating(ValueAnimator animator) {

            }
            @Override
            public void rotateEnd(int position, String des) {
                Toast.makeText(TestActivity.this,"结束了 "+position+"   "+des,Toast.LENGTH_SHORT).show();

            }
        });



    }

}
