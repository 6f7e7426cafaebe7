/*
 * Fetches the user's daily sign-in prize data and shows it in a dialog that cannot be cancelled,
 * as a two-column grid of day cards. The red button sends the sign request, and a registered
 * listener is notified when the server answers with status "ok". getSign starts the flow, and its
 * success callback builds the dialog. The dialog's adapter uses the current combo value to decide
 * which days look collected, which card is highlighted as the current one, and which are still
 * ahead. setCombo and setSignSuccessfulListerner should be called before the response arrives.
 * combo is copied into the adapter when the dialog is built, and the listener is read only when
 * the sign reply comes back.
 */
package cn.pririrex.www.functions.liveroom.bet;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.entities.GetCaidouInfo;
import cn.pririrex.www.entities.LiveBetCallbackInfo;
import cn.pririrex.www.utils.MyDialog;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import data.VipcDataClient;

import retrofit2.Response;

public class BetSignWindowView {


    private Context context;
    private SignSuccessfulListerner listerner;
    /**
     * Count of days already signed, set through setCombo. The adapter treats it as the index of
     * the highlighted card, so a value of 0 highlights the first day.
     */
    private int combo;

    public BetSignWindowView(Context context) {
        this.context = context;
    }


    /**
     * Requests the sign info asynchronously. The dialog is built only from the success callback,
     * so each successful call opens its own new dialog.
     */
    public void getSign() {
        VipcDataClient.getInstance().getJCGame().getSign().enqueue(new MyRetrofitCallback<GetCaidouInfo>() {
            @Override
            protected void responseSuccessful(Response<GetCaidouInfo> response) {
                super.responseSuccessful(response);
                showSignDialog(response.body());
            }
        });
    }

    private void showSignDialog(GetCaidouInfo caidouInfo) {
        MyDialog myDialog = new MyDialog(context, R.layout.dialog_daily_sign,
                android.R.style.Theme_Translucent_NoTitleBar);
        // The back key does not close this dialog.
        myDialog.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) myDialog.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every card spans one column except position 6, the seventh card, which spans
                // both. With seven prizes, the grid shows three rows of two cards and then one
                // full-width row.
                return position == 6 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration hr = new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.newDivider4)).size(1).build();
        recyclerView.addItemDecoration(hr);
        // combo is passed by value here, so a later setCombo does not change a dialog that is
        // already open.
        SignAdapter signAdapter = new SignAdapter(caidouInfo, combo);
        recyclerView.setAdapter(signAdapter);
        myDialog.setRedButtonText("领取");
        myDialog.setOnDialogButtonsClickedListener(new MyDialog.DialogButtonsClickedListener() {
            @Override
            public void onRedButtonClicked() {
                // The sign request is sent only from the red button. The listener fires only when
                // the body status equals "ok" and a listener has been set, and any other status is
                // ignored.
                VipcDataClient.getInstance().getJCGame().dailySign().enqueue(
                        new MyRetrofitCallback<LiveBetCallbackInfo>() {
                            @Override
                            protected void responseSuccessful(Response<LiveBetCallbackInfo> response) {
                                super.responseSuccessful(response);
                                if ("ok".equals(response.body().getStatus()) && listerner != null) {
                                    listerner.onSignSuccessful();
                                }

                            }
                        }
                );
            }

            @Override
            public void onWhiteButtonClicked() {

            }
        });
        myDialog.show();
    }


    /**
     * Binds one card per prize entry. Comparing the card's position with combo picks one of three
     * looks.
     */
    private class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {

        private GetCaidouInfo info;
        private int combo;

        public SignAdapter(GetCaidouInfo info, int combo) {
            this.info = info;
            this.combo = combo;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_sign, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            GetCaidouInfo.PrizesEntity entity = info.getPrizes().get(position);
            int caidouColor = R.color.textBlack;
            int dateColor = R.color.textGrey;
            int beanBack = 0;
            // Reset on every bind because holders are recycled. Without this, a collected icon
            // from an earlier position could remain on a later card.
            holder.get.setVisibility(View.GONE);
            // Example with combo 3: positions 0 to 2 show the collected icon with default colors.
            // Position 3 is red with the bean background. Positions 4 onward keep the default
            // colors and have no icon.
            if (position < combo) {
                holder.get.setVisibility(View.VISIBLE);
            } else if (position == combo) {
                caidouColor = R.color.textNewRed;
                dateColor = R.color.textNewRed;
                beanBack = R.drawable.bean_background;
                holder.get.setVisibility(View.GONE);
            }
            // A beanBack of 0 clears any background left over from a recycled highlighted card.
            holder.bean.setBackgroundResource(beanBack);
            holder.caidou.setTextColor(holder.itemView.getContext().getResources()
                    .getColor(caidouColor));
            holder.caidou.setText(entity.getBase() + "彩豆");
            // The day label is 1-based, so position 0 is shown as day 1.
            holder.date.setText("第" + (position + 1) + "天");
            holder.date.setTextColor(holder.itemView.getContext().getResources().getColor(dateColor));

            //显示分享红包
            if (!"无".equals(entity.getGift())) {
                holder.bonus.setVisibility(View.VISIBLE);
                holder.bonus.setText(entity.getGift());
            } else {
                holder.bonus.setVisibility(View.GONE);
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // A null info or a null prize list gives zero items, so the grid stays empty.
            if (info != null && info.getPrizes() != null) {
                return info.getPrizes().size();
            } else {
                return 0;
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView date;
            private TextView bonus;
            private TextView caidou;
            private ImageView bean;
            private ImageView get;

            public MyViewHolder(View itemView) {
                super(itemView);
                bean = (ImageView) itemView.findViewById(R.id.bean);
                bonus = (TextView) itemView.findViewById(R.id.bonus);
                caidou = (TextView) itemView.findViewById(R.id.caidou);
                date = (TextView) itemView.findViewById(R.id.date);
                get = (ImageView) itemView.findViewById(R.id.get);
            }
        }


    }

    public void setSignSuccessfulListerner(SignSuccessfulListerner listerner) {
        this.listerner = listerner;
    }

    public interface SignSuccessfulListerner {
        void onSignSuccessful();
    }

    /**
     * Must be set before the sign info arrives to affect the dialog built from it.
     */
    public void setCombo(int combo) {
        this.combo = combo;
    }

}
