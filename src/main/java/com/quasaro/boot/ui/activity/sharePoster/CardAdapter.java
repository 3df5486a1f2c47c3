/*
 * Supplies five share-poster cards to a RecyclerView. Each card shows a poster drawable, one
 * shared QR code bitmap and an income line laid over the poster. The constructor fixes the poster
 * list and renders the QR image once. The first onCreateViewHolder call measures the parent and
 * derives pixel rectangles for the text and the QR code, and every onBindViewHolder applies them
 * before filling the card. A CardAdapterHelper is also called at create and bind time.
 */
package com.quasaro.boot.ui.activity.sharePoster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.utils.QMUI.QMUIDisplayHelper;
import com.quasaro.boot.utils.ZXingUtils;

import java.util.ArrayList;
import java.util.List;

class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    /**
     * Poster drawable ids in display order; its size is the item count, and each position also
     * indexes textColors.
     */
    private List<Integer> mList = new ArrayList();
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    Context context;
    String myPoint;
    Bitmap qrBitmap;
    float  height;

    int x1;//文字
    int y1;
    int w1;
    int h1;

    int x2;//二维码
    int y2;
    int w2;
    int h2;


    /**
     * One text colour per poster in mList, so both must keep the same length and order.
     */
    int textColors[] = {R.color.white,R.color.defaultTextColor,R.color.white,R.color.white,R.color.white};

    public CardAdapter(Context context,String qrContent,String myPoint) {
        this.context = context;
        mList = new ArrayList<>();
        mList.add(new Integer(R.drawable.share_poster_1));
        mList.add(new Integer(R.drawable.share_poster_2));
        mList.add(new Integer(R.drawable.share_poster_3));
        mList.add(new Integer(R.drawable.share_poster_4));
        mList.add(new Integer(R.drawable.share_poster_5));
        // Rendered once at 254 by 254 pixels and set on every card.
        qrBitmap = ZXingUtils.createQRImage(qrContent, 254, 254);
        this.myPoint = myPoint;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_layout;
        public ImageView mImageView;
        public ImageView iv_qrcode;
        public TextView tv_my_income;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            mImageView = itemView.findViewById(R.id.imageView);
            iv_qrcode = itemView.findViewById(R.id.iv_qrcode);
            tv_my_income = itemView.findViewById(R.id.tv_my_income);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        // Zero means the rectangles are not yet computed, so only the first created holder
        // measures and later ones reuse the result; the parent must already have a height by then.
        if (height == 0){
            height = parent.getHeight() - QMUIDisplayHelper.dp2px(context,5);

            // Card width in pixels: the screen width minus twice the helper's page padding plus
            // left card width, with that sum converted from dp.
            float realWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context,
                    2*(mCardAdapterHelper.getPagePadding()+mCardAdapterHelper.getShowLeftCardWidth()));
           // Positions on a 750 by 1334 reference poster are scaled to the card and truncated;
           // with realWidth 600 and height 1000, x1 = 123*600/750 = 98 and y1 = 737*1000/1334 =
           // 552.
           x1 = (int) (123*realWidth/750);
           y1 = (int) (737* height/1334);
           w1 = (int) (508*realWidth/750);
           h1 = (int) (72* height/1334);
            x2 = (int) (243*realWidth/750);
            y2 = (int) (871* height/1334);
            w2 = (int) (255*realWidth/750);
            h2 = (int) (255* height/1334);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The params are rewritten on every bind because a recycled holder keeps what an earlier
        // bind set.
        RelativeLayout.LayoutParams tv_my_income_layoutParam = (RelativeLayout.LayoutParams) holder.tv_my_income.getLayoutParams();
        tv_my_income_layoutParam.leftMargin = x1;
        tv_my_income_layoutParam.topMargin = y1;
        tv_my_income_layoutParam.width = w1;
        tv_my_income_layoutParam.height = h1;

        RelativeLayout.LayoutParams iv_qrcode_layoutParam = (RelativeLayout.LayoutParams) holder.iv_qrcode.getLayoutParams();
        iv_qrcode_layoutParam.leftMargin = x2;
        iv_qrcode_layoutParam.topMargin = y2;
        iv_qrcode_layoutParam.width = w2;
        iv_qrcode_layoutParam.height = h2;
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        holder.mImageView.setImageResource(mList.get(position));
        holder.iv_qrcode.setImageBitmap(qrBitmap);
        holder.tv_my_income.setTextColor(context.getResources().getColor(textColors[position]));
        holder.tv_my_income.getPaint().setFakeBoldText(true);//字体加粗
        holder.tv_my_income.setText("截止今日获得红包"+myPoint+"元");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
