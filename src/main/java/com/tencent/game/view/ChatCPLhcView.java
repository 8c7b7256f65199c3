/*
 * A layout-inflated ball item. setNum picks a blue, green or red circle background for the num
 * view from the number's remainder mod 3, and writes the number into the zodiac view.
 */
package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;

public class ChatCPLhcView extends RelativeLayout {

    TextView numIv;
    TextView zodiac;

    /**
     * Only the constructors that take an AttributeSet call init. Through this one, the child views
     * are never inflated or looked up.
     */
    public ChatCPLhcView(Context context) {
        super(context);
    }


    public ChatCPLhcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatCPLhcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_cp_lhc_item, this);

        numIv = findViewById(R.id.num);
        zodiac = findViewById(R.id.zodiac);
    }

    /**
     * A remainder of 0 gives blue, 1 gives green and 2 gives red. For example, 7 gives 1, a green
     * circle. A negative number leaves a negative remainder that matches no case, so the
     * background keeps its previous drawable.
     */
    public void setNum(int numStr) {

        int num = numStr % 3;
        switch (num) {
            case 0:
                numIv.setBackground(numIv.getContext().getResources().getDrawable(R.drawable.cp_game_circle_blue_shape));
                break;
            case 1:
                numIv.setBackground(numIv.getContext().getResources().getDrawable(R.drawable.cp_game_circle_green_shape));
                break;
            case 2:
                numIv.setBackground(numIv.getContext().getResources().getDrawable(R.drawable.cp_game_circle_red_shape));
                break;
        }

        zodiac.setText(String.valueOf(numStr));
    }

}
