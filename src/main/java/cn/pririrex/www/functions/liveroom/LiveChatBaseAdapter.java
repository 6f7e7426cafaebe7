/*
 * Binds live-room chat messages to rows in a `RecyclerView` through `BaseMultiItemQuickAdapter`,
 * choosing a layout by integer view type. The constructor registers layouts for three types. The
 * two bet types instead get a `MyBetViewHolder` inflated from the layout each subclass returns
 * from `getBetLayout`. `convert` fills only coloured text, not-open and before-start rows; the
 * other types fall through here. Subclasses get helpers for link taps (`sdkDataClicked`), image
 * rows (`setImage`) and bet rows (`execBet`). A bet row's radio buttons post a `BetSelectedEvent`
 * on `EventBus` when checked. `onBindViewHolder` notifies `ScrollToButtomListener.onTop` when the
 * first row binds.
 */
package cn.pririrex.www.functions.liveroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveMessageInfo;
import cn.pririrex.www.event.BetSelectedEvent;
import cn.pririrex.www.functions.image_browser.ImageBrowserActivity;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.views.AppointmentView;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class LiveChatBaseAdapter<T extends LiveMessageInfo> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * View-type codes shared by `convert` and `onCreateDefViewHolder`. Only 103, 106 and 107 get
     * layouts in the constructor; 104 and 105 take theirs from `getBetLayout`.
     */
    public static final int TEXT = 100;
    public static final int NOT_SUPPORT = 101;
    public static final int TEXT_WITH_LINK = 102;
    public static final int TEXT_WITH_COLOR = 103;
    public static final int BET_TWO = 104;
    public static final int BET_THREE = 105;
    public static final int NOT_OPEN = 106;
    public static final int NOT_OPEN_BEFORE_START = 107;
    /**
     * Holds the same list reference handed to `super` in the constructor; `clearData` and
     * `onBindViewHolder` read it.
     */
    protected List<T> data;
    protected Context context;
    protected ScrollToButtomListener scrollToButtomListener;
    protected VIPCUrlDecoder decoder;
    private LiveMatchInfo matchInfo;

    public LiveChatBaseAdapter(List<T> list, Context context) {
        super(list);
        this.context = context;
        this.data = list;
        // `sdkDataClicked` uses this decoder to open in-app pages.
        decoder = new VIPCUrlDecoder("", context, null, 0);
        addItemType(TEXT_WITH_COLOR, R.layout.item_live_text);
        addItemType(NOT_OPEN, R.layout.item_live_not_open);
        addItemType(NOT_OPEN_BEFORE_START, R.layout.item_live_to_mark);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        if (item != null) {
            // Null items are skipped. TEXT, NOT_SUPPORT, TEXT_WITH_LINK and both bet types do
            // nothing in this switch.
            switch (holder.getItemViewType()) {
                case TEXT:
                    return;
                case NOT_SUPPORT:
                    return;
                case TEXT_WITH_LINK:
                    return;
                case TEXT_WITH_COLOR:
                    execTextWithColor(holder, item);
                    break;
                case BET_TWO:
                    break;
                case BET_THREE:
                    break;
                case NOT_OPEN:
                    holder.setText(R.id.hint, item.getC().getM());
                    break;
                case NOT_OPEN_BEFORE_START:
                    // `matchInfo` is whatever `setMatchInfo` last stored, or `null` if it was
                    // never called.
                    AppointmentView appointmentView = holder.getView(R.id.appointmentView);
                    appointmentView.setMatchInfo(matchInfo);
                    break;
            }
        }
    }

    private void execTextWithColor(BaseViewHolder helper, T item) {
        // h must be a string Color.parseColor accepts, such as "#RRGGBB". An empty or unknown
        // colour keeps the layout's text colour.
        int color = mContext.getResources().getColor(R.color.textBlack);
        try {
            // Example: `h` = "#FF0000" parses to 0xFFFF0000, giving red text. `Color.parseColor`
            // throws `StringIndexOutOfBoundsException` for an empty string, which is why that
            // exception is caught too.
            color = Color.parseColor(item.getC().getH());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        helper.setTextColor(R.id.content, color);
        helper.setText(R.id.content, item.getC().getM());
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        if (data.size() > 0 && positions == 0) {
            //滑动到最顶部
            if (scrollToButtomListener != null) {
                scrollToButtomListener.onTop();
            }
        }
    }

    public void setScrollToButtomListener(ScrollToButtomListener scrollToButtomListener) {
        this.scrollToButtomListener = scrollToButtomListener;
    }

    /**
     * A message with no `sdk` opens its link `l` in the in-app browser when `isInsideWebUrl`
     * accepts it, and in an external browser otherwise. An `sdk` of type "browser" applies the
     * same check to `item0`. Any other type goes straight to the decoder with `item0` and `item1`.
     * Exceptions from missing fields are caught and printed, so a bad message just does nothing.
     */
    protected void sdkDataClicked(T data) {
        try {
            if (data.getC().getSdk() == null) {
                if (isInsideWebUrl(data.getC().getL()))
                    context.startActivity(new Intent(context, BrowserWebviewActivity.class).putExtra("webview_params", data.getC().getL()));
                else toNativeBrowser(data.getC().getL());
            } else {
                if ("browser".equals(data.getC().getSdk().getType())) {
                    if (isInsideWebUrl(data.getC().getSdk().getArguments().getItem0())) {
                        decoder.executeActionPage(data.getC().getSdk().getType(), data.getC().getSdk().getArguments().getItem0(), data.getC().getSdk().getArguments().getItem1());
                    } else {
                        toNativeBrowser(data.getC().getSdk().getArguments().getItem0());
                    }
                } else {
                    decoder.executeActionPage(data.getC().getSdk().getType(), data.getC().getSdk().getArguments().getItem0(), data.getC().getSdk().getArguments().getItem1());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInsideWebUrl (String url){
        boolean result = false;
        try {
            String host = Uri.parse(url.trim()).getHost();
            if (host != null) {
                host = host.toLowerCase(Locale.US);
                if (host.equals("sportsapp.example") || host.endsWith(".sportsapp.example")) result = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets the intent start from the stored `Context` even if it is not
     * an `Activity`. Empty urls are ignored, and a missing handler's exception is caught and
     * printed.
     */
    public void toNativeBrowser(String url) {
        try {
            if(!StringUtils.isEmpty(url)) {
                String u = url.trim();
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(u);
                it.setData(content_url);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImage(BaseViewHolder helper, final T item) {
        // The thumbnail request appends a fixed query suffix to the image key. The viewer list
        // below gets the raw key and format instead.
        Glide.with(helper.itemView.getContext()).load(item.getC().getI() + "?imageView2/0/q/20")
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .placeholder(R.color.newDivider6).into((ImageView) helper.getView(R.id.image));
        // The viewer receives a one-element list under "imageUrls", so a tap always shows just
        // this message's image.
        final List<CircleBasePostItemInfo.Images> imageList = new ArrayList<>();
        CircleBasePostItemInfo.Images images = new CircleBasePostItemInfo.Images();
        images.setKey(item.getC().getI());
        images.setFormat(item.getC().getF());
        imageList.add(images);
        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageUrls", (Serializable) imageList);
                view.getContext().startActivity(new Intent(view.getContext(), ImageBrowserActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Bet rows need the custom holder so `execBet` can cast to `MyBetViewHolder`; all other
        // types use the default holder.
        if (viewType == BET_TWO || viewType == BET_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getBetLayout(), parent, false);
            holder = new MyBetViewHolder(view);
        } else {
            holder = super.onCreateDefViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * The returned layout must contain `betRadioGroup`, `left`, `middle` and `right`, which
     * `MyBetViewHolder` looks up by id.
     */
    protected abstract int getBetLayout();

    public class MyBetViewHolder extends BaseViewHolder {
        private RadioGroup radioGroup;

        private RadioButton left;

        private RadioButton middle;

        private RadioButton right;

        /**
         * Index into `getSelections()` used by the right button: 1 for a two-way bet, 2 for a
         * three-way bet.
         */
        private int rightPositionValue;

        public MyBetViewHolder(View view) {
            super(view);
            radioGroup = (RadioGroup) view.findViewById(R.id.betRadioGroup);
            left = (RadioButton) view.findViewById(R.id.left);
            middle = (RadioButton) view.findViewById(R.id.middle);
            right = (RadioButton) view.findViewById(R.id.right);
        }

        /**
         * The item needs at least 2 selections for BET_TWO or 3 for BET_THREE. A short list throws
         * out of the `setText` calls to `execBet`. Listeners are attached before the initial text
         * is set, and every button starts with unchecked colours.
         */
        public void executeBetRadioButton(int type, final T data, final Context context) throws Exception {
            if (type == BET_TWO) {
                middle.setVisibility(View.GONE);
                rightPositionValue = 1;
            } else if (type == BET_THREE) {
                middle.setVisibility(View.VISIBLE);
                rightPositionValue = 2;
                middle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a button recolours its text and posts a `BetSelectedEvent`
                        // carrying this row's radio group, item id, title, bet type and chosen
                        // selection. Unchecking only recolours the text.
                        buttonView.setText(executeBetSelectionString(data.getC().getSelections().get(1).getDesc(), data.getC().getSelections().get(1).getOdd(), isChecked, context));
                        if (isChecked) {
                            BetSelectedEvent event = new BetSelectedEvent();
                            event.setRadioGroup(radioGroup);
                            event.set_id(data.getC().getId());
                            event.setTitle(data.getC().getTitle());
                            event.setType(data.getC().getBetType());
                            event.setSelection(data.getC().getSelections().get(1));
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                middle.setText(executeBetSelectionString(data.getC().getSelections().get(1).getDesc(), data.getC().getSelections().get(1).getOdd(), false, context));
            }
            left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        buttonView.setText(executeBetSelectionString(data.getC().getSelections().get(0).getDesc(), data.getC().getSelections().get(0).getOdd(), isChecked, context));
                        if (isChecked) {
                            BetSelectedEvent event = new BetSelectedEvent();
                            event.setRadioGroup(radioGroup);
                            event.set_id(data.getC().getId());
                            event.setTitle(data.getC().getTitle());
                            event.setType(data.getC().getBetType());
                            event.setSelection(data.getC().getSelections().get(0));
                            EventBus.getDefault().post(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Reads `rightPositionValue` when the click happens, so the right button
                        // tracks the type passed in the latest `executeBetRadioButton` call.
                        buttonView.setText(executeBetSelectionString(data.getC().getSelections().get(rightPositionValue).getDesc(), data.getC().getSelections().get(rightPositionValue).getOdd(), isChecked, context));
                        if (isChecked) {
                            BetSelectedEvent event = new BetSelectedEvent();
                            event.setRadioGroup(radioGroup);
                            event.set_id(data.getC().getId());
                            event.setTitle(data.getC().getTitle());
                            event.setType(data.getC().getBetType());
                            event.setSelection(data.getC().getSelections().get(rightPositionValue));
                            EventBus.getDefault().post(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            left.setText(executeBetSelectionString(data.getC().getSelections().get(0).getDesc(), data.getC().getSelections().get(0).getOdd(), false, context));
            right.setText(executeBetSelectionString(data.getC().getSelections().get(rightPositionValue).getDesc(), data.getC().getSelections().get(rightPositionValue).getOdd(), false, context));
        }

        /**
         * Joins description and odds with a space and colours the two parts separately. Example:
         * "Home" and "1.85" give "Home 1.85". The span 0–5 covers "Home " and 5–9 covers "1.85".
         * Checked text uses white and `yellow6`; unchecked uses `textBlack` and `textGrey6`.
         */
        private SpannableString executeBetSelectionString(String str1, String str2, boolean isChecked, Context context) {
            String text = str1 + " " + str2;
            SpannableString str = new SpannableString(text);
            if (isChecked) {
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.White)), 0, str1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow6)), str1.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)), 0, str1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textGrey6)), str1.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return str;
        }

        public RadioGroup getRadioGroup() {
            return radioGroup;
        }

    }

    public void execBet(BaseViewHolder holder, T item) {
        // The cast holds only for holders built for BET_TWO or BET_THREE in
        // `onCreateDefViewHolder`. Setup exceptions are printed and the row stays as it was.
        MyBetViewHolder betHolder = (MyBetViewHolder) holder;

        try {
            betHolder.executeBetRadioButton(holder.getItemViewType(), item, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from `onBindViewHolder` when the first row binds.
     */
    public interface ScrollToButtomListener {
        void onTop();
    }

    /**
     * Affects only NOT_OPEN_BEFORE_START rows bound after this call.
     */
    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }
}
