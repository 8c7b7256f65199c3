package com.tencent.game.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.data.Type;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.adapter.SendRecordChatEmoticonsAdapter;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.entity.IPLocationVerifyConfigBean;
import com.tencent.game.entity.YhApplicationEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.UrlUtil;
import com.tencent.game.util.stream.Stream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared dialogs. Each nested class builds one kind of dialog and shows it at once.
 */
public class LBDialog {

    /**
     * Called with the context the dialog was built with.
     */
    public interface CallBack {
        void callBack(Context context);
    }

    /**
     * Runs a callback that may be null.
     */
    private static void call(CallBack callBack, Context context) {
        if (callBack != null) {
            callBack.callBack(context);
        }
    }

    /**
     * A dialog built on a finishing activity would fail to attach its window, so none is shown
     * there.
     */
    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Sizes a shown dialog to the given share of the screen width.
     */
    private static void fitWidth(Dialog dialog, float widthRatio, int gravity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    /**
     * Message dialog with a title and up to two buttons.
     */
    public static class BuildMessage {
        private final Context context;

        public BuildMessage(Context context) {
            this.context = context;
        }

        /**
         * One "确定" button; the callback runs when it is pressed.
         */
        public void creat(String message, String title, CallBack callBack) {
            creat(message, title, "确定", null, callBack, null, null);
        }

        public void creat(String message, String title, String positiveText, String negativeText, CallBack positive) {
            creat(message, title, positiveText, negativeText, positive, null, null);
        }

        /**
         * A null negativeText leaves the dialog with the positive button only. onDismiss runs
         * whenever the dialog closes, after a button's own callback.
         */
        public void creat(String message, String title, String positiveText, String negativeText,
                          CallBack positive, CallBack negative, CallBack onDismiss) {
            if (!canShow(context)) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText,
                            (dialog, which) -> call(positive, context));
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, (dialog, which) -> call(negative, context));
            }
            if (onDismiss != null) {
                builder.setOnDismissListener(dialog -> onDismiss.callBack(context));
            }
            builder.show();
        }
    }

    /**
     * Result dialog that cannot be cancelled, so its one button, and its callback, is the only way
     * out.
     */
    public static class Build {
        private final Context context;

        public Build(Context context) {
            this.context = context;
        }

        /**
         * A null buttonText shows "确定".
         */
        public void creat(String message, String title, String buttonText, CallBack callBack) {
            if (!canShow(context)) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(TextUtils.isEmpty(buttonText) ? "确定" : buttonText,
                            (dialog, which) -> call(callBack, context));
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.show();
        }
    }

    /**
     * Date picker shown as a dialog fragment. The listener gets the picker itself, so it can
     * dismiss it, and the picked day as epoch milliseconds at local midnight (plus the picked time
     * of day for types other than YEAR_MONTH_DAY).
     */
    public static class BuildTimePicker {

        public interface OnDateSetListener {
            void onDateSet(TimePickerDialog dialog, long millseconds);
        }

        private static final long DAY = 24L * 60 * 60 * 1000;

        private final Context context;

        public BuildTimePicker(Context context) {
            this.context = context;
        }

        /**
         * Any day from daysBack days ago up to today can be picked; today is preselected.
         */
        public void create(FragmentManager fragmentManager, Type type, long daysBack, OnDateSetListener listener) {
            createMoneyRecord(fragmentManager, type, daysBack, System.currentTimeMillis(), listener);
        }

        /**
         * As create, with the day of currentMillseconds preselected.
         */
        public void createMoneyRecord(FragmentManager fragmentManager, Type type, long daysBack,
                                      long currentMillseconds, OnDateSetListener listener) {
            if (!canShow(context) || fragmentManager.isStateSaved()) {
                return;
            }
            long now = System.currentTimeMillis();
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.type = type;
            dialog.minMillseconds = startOfDay(now) - Math.max(0, daysBack) * DAY;
            dialog.maxMillseconds = now;
            dialog.currentMillseconds = Math.min(Math.max(currentMillseconds, dialog.minMillseconds), now);
            dialog.listener = listener;
            dialog.show(fragmentManager, "LBDialog.BuildTimePicker");
        }

        private static long startOfDay(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        public static class TimePickerDialog extends DialogFragment {
            Type type;
            long minMillseconds;
            long maxMillseconds;
            long currentMillseconds;
            OnDateSetListener listener;

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Recreated after a configuration change the fragment has lost its listener, so it
                // closes itself instead of picking for nobody.
                if (listener == null) {
                    dismissAllowingStateLoss();
                }
            }

            @NonNull
            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                Context context = requireContext();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                DatePicker datePicker = new DatePicker(context);
                datePicker.setCalendarViewShown(false);
                datePicker.setMinDate(minMillseconds);
                datePicker.setMaxDate(maxMillseconds);
                Calendar current = Calendar.getInstance();
                current.setTimeInMillis(currentMillseconds);
                datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
                layout.addView(datePicker);
                TimePicker timePicker = null;
                if (type != Type.YEAR_MONTH_DAY) {
                    timePicker = new TimePicker(context);
                    timePicker.setIs24HourView(true);
                    layout.addView(timePicker);
                }
                final TimePicker finalTimePicker = timePicker;
                return new AlertDialog.Builder(context)
                        .setView(layout)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (d, which) -> {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            if (finalTimePicker != null) {
                                picked.set(Calendar.HOUR_OF_DAY, finalTimePicker.getCurrentHour());
                                picked.set(Calendar.MINUTE, finalTimePicker.getCurrentMinute());
                            }
                            if (listener != null) {
                                listener.onDateSet(this, picked.getTimeInMillis());
                            }
                        })
                        .create();
            }
        }
    }

    /**
     * Single-choice list. Each map key is shown as an item, and the callback gets the value of the
     * key picked. The dialog is shown by the create call and returned so that it can be shown
     * again.
     */
    public static class BuildSelector {
        private final Context context;

        public BuildSelector(Context context) {
            this.context = context;
        }

        public AlertDialog create(String title, Map<String, Integer> map, Stream.Consumer<Integer> callBack) {
            return show(title, map, callBack);
        }

        public <T> AlertDialog createValueObj(String title, Map<String, T> map, Stream.Consumer<T> callBack) {
            return show(title, map, callBack);
        }

        public <T> AlertDialog createValueObject(String title, Map<String, T> map, Stream.Consumer<T> callBack) {
            return show(title, map, callBack);
        }

        private <T> AlertDialog show(String title, Map<String, T> map, Stream.Consumer<T> callBack) {
            // Keys are copied in the map's own iteration order, so a LinkedHashMap keeps its order.
            final String[] keys = map.keySet().toArray(new String[0]);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(keys, (d, which) -> {
                        if (callBack != null) {
                            callBack.accept(map.get(keys[which]));
                        }
                    })
                    .create();
            if (canShow(context)) {
                dialog.show();
            }
            return dialog;
        }
    }

    /**
     * Dialog on a caller-given layout. The layout must hold the views lb_dialog_title,
     * lb_dialog_message, lb_dialog_confirm and lb_dialog_cancel (R.layout.dialog_normal_notice
     * does).
     */
    public static class CustomDialog {

        public void create(Activity activity, int layoutId, String title, String message,
                           CallBack confirm, CallBack cancel, boolean showCancel) {
            create(activity, layoutId, title, message, "确定", "取消", confirm, cancel, showCancel, true);
        }

        /**
         * showCancel decides whether the cancel button is shown; cancelable whether the back key
         * and a touch outside close the dialog. Both buttons close it before their callback runs.
         */
        public void create(Activity activity, int layoutId, String title, String message,
                           String confirmText, String cancelText, CallBack confirm, CallBack cancel,
                           boolean showCancel, boolean cancelable) {
            if (!canShow(activity)) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            Dialog dialog = new Dialog(activity, R.style.CommonDialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            TextView titleTv = view.findViewById(R.id.lb_dialog_title);
            TextView messageTv = view.findViewById(R.id.lb_dialog_message);
            TextView confirmTv = view.findViewById(R.id.lb_dialog_confirm);
            TextView cancelTv = view.findViewById(R.id.lb_dialog_cancel);
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
            messageTv.setText(message);
            confirmTv.setText(confirmText);
            cancelTv.setText(cancelText);
            cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            confirmTv.setOnClickListener(v -> {
                dialog.dismiss();
                call(confirm, activity);
            });
            cancelTv.setOnClickListener(v -> {
                dialog.dismiss();
                call(cancel, activity);
            });
            dialog.show();
            fitWidth(dialog, 0.8f, Gravity.CENTER);
        }
    }

    /**
     * Details of a lottery bet shared in the chat room, with the time left until its period closes
     * and a follow button. The button calls the listener while the period is open; once the
     * countdown ends it turns grey and does nothing.
     */
    public static class ChatCpDialog {

        public interface MoreClickLisenter {
            void MoreClickLisenter();
        }

        public Activity activity;
        private ChatCpCountDownTimer timer;
        private long betEndMillis;

        public ChatCpDialog(Activity activity) {
            this.activity = activity;
        }

        public void create(ChatMessage message, MoreClickLisenter moreClickLisenter) {
            if (!canShow(activity) || message == null || message.getContent() == null) {
                return;
            }
            ChatMessage.ContentBean content = message.getContent();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_lb_chat_cp, null);
            Dialog dialog = new Dialog(activity, R.style.CommonDialog);
            dialog.setContentView(view);

            ((TextView) view.findViewById(R.id.lb_chat_cp_game_name)).setText(emptyIfNull(content.getGameName()));
            ((TextView) view.findViewById(R.id.lb_chat_cp_turn_num)).setText("第" + emptyIfNull(content.getTurnNum()) + "期");
            ((TextView) view.findViewById(R.id.lb_chat_cp_play_name)).setText(emptyIfNull(content.getPlayName()));
            ((TextView) view.findViewById(R.id.lb_chat_cp_bet_content)).setText(emptyIfNull(content.getBetContent()));
            TextView totalMoney = view.findViewById(R.id.lb_chat_cp_total_money);
            totalMoney.setText(content.getTotalMoney() == null ? "" : content.getTotalMoney() + "元");
            TextView cpTime = view.findViewById(R.id.lb_chat_cp_time);
            Button button = view.findViewById(R.id.lb_chat_cp_follow);
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());

            betEndMillis = parseTime(content.getBetEndTime());
            long left = betEndMillis - System.currentTimeMillis();
            timer = new ChatCpCountDownTimer(this, Math.max(left, 0), 1000, cpTime, button);
            if (left > 0) {
                timer.start();
            } else {
                timer.onFinish();
            }
            button.setOnClickListener(v -> {
                if (System.currentTimeMillis() < betEndMillis) {
                    dialog.dismiss();
                    if (moreClickLisenter != null) {
                        moreClickLisenter.MoreClickLisenter();
                    }
                }
            });
            dialog.setOnDismissListener(d -> timer.cancel());
            dialog.show();
            fitWidth(dialog, 0.85f, Gravity.CENTER);
        }

        /**
         * A missing or unparsable time counts as already closed.
         */
        private static long parseTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return 0;
            }
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Asks for the picture verification code that a trial game needs.
     */
    public static class VailCodeDialog {

        public interface VailCodeCallBack {
            void callBack(Context context, String vailCode);
        }

        private final Context context;

        public VailCodeDialog(Context context) {
            this.context = context;
        }

        public void create(VailCodeCallBack callBack) {
            if (!canShow(context)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_vail_code, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            ImageView codeImage = view.findViewById(R.id.lb_vail_code_img);
            EditText codeInput = view.findViewById(R.id.lb_vail_code_et);
            String codeUrl = App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis();
            // The loader also makes a tap on the image fetch a new code.
            RequestObserver.buildRequestForVcode(context, codeUrl, codeImage, true);
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.lb_dialog_confirm).setOnClickListener(v -> {
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    AppUtil.showShortToast("请输入验证码");
                    return;
                }
                dialog.dismiss();
                if (callBack != null) {
                    callBack.callBack(context, code);
                }
            });
            dialog.show();
            fitWidth(dialog, 0.8f, Gravity.CENTER);
        }
    }

    /**
     * Bottom sheet offering the camera or the album.
     */
    public static class PhotoDialog {
        private final Context context;

        public PhotoDialog(Context context) {
            this.context = context;
        }

        public void create(CallBack camera, CallBack album) {
            if (!canShow(context)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_photo, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            view.findViewById(R.id.lb_photo_camera).setOnClickListener(v -> {
                dialog.dismiss();
                call(camera, context);
            });
            view.findViewById(R.id.lb_photo_album).setOnClickListener(v -> {
                dialog.dismiss();
                call(album, context);
            });
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            }
            dialog.show();
            fitWidth(dialog, 1f, Gravity.BOTTOM);
        }
    }

    /**
     * Asks a user who logs in from a new place to confirm details of the account. Only the fields
     * filled in are handed on, under the names fullName, phone, email, qq, weixin and cardNo. The
     * dialog stays open after submitting; the caller closes it once the check passes.
     */
    public static class IPLocationVerifyDialog {

        public AlertDialog create(Activity activity, boolean isPhoneLogin, IPLocationVerifyConfigBean bean,
                                  Stream.Consumer<Map<String, Object>> onSubmit, View.OnClickListener onlineService) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_lb_ip_location_verify, null);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            TextView tip = view.findViewById(R.id.lb_ip_verify_tip);
            tip.setText(isPhoneLogin
                    ? "您正在异地使用手机号登录，请填写账号资料完成验证"
                    : "您正在异地登录，请填写账号资料完成验证");
            final String[] keys = {"fullName", "phone", "email", "qq", "weixin", "cardNo"};
            final int[] ids = {R.id.lb_ip_verify_full_name, R.id.lb_ip_verify_phone, R.id.lb_ip_verify_email,
                    R.id.lb_ip_verify_qq, R.id.lb_ip_verify_weixin, R.id.lb_ip_verify_card_no};
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.lb_ip_verify_online_service).setOnClickListener(onlineService);
            view.findViewById(R.id.lb_dialog_confirm).setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                for (int i = 0; i < keys.length; i++) {
                    String value = ((EditText) view.findViewById(ids[i])).getText().toString().trim();
                    if (!TextUtils.isEmpty(value)) {
                        map.put(keys[i], value);
                    }
                }
                if (map.isEmpty()) {
                    AppUtil.showShortToast("请至少填写一项资料");
                    return;
                }
                if (onSubmit != null) {
                    onSubmit.accept(map);
                }
            });
            if (canShow(activity)) {
                dialog.show();
            }
            return dialog;
        }
    }

    /**
     * Tells the user the start-up requests failed and offers the network check screen.
     */
    public static class GoToNetCheckDialog {
        private final Context context;

        public GoToNetCheckDialog(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("网络连接失败，是否需要进行网络检测？")
                    .setCancelable(false)
                    .setNegativeButton("退出", (d, which) -> {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    })
                    .setPositiveButton("去检测", (d, which) -> {
                        // The network check screen, through its route.
                        ARouter.getInstance().build("/activity/netcheck").navigation(context);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    })
                    .create();
            if (canShow(context)) {
                dialog.show();
            }
            return dialog;
        }
    }

    /**
     * One promotion: its banner and details, with an apply button that calls back.
     */
    public static class BuildYhApplication {
        private final Context context;
        private final YhApplicationEntity.YhApplicationBean bean;

        public BuildYhApplication(Context context, YhApplicationEntity.YhApplicationBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public void create(CallBack apply) {
            if (!canShow(context) || bean == null) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_yh_application, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            ImageView banner = view.findViewById(R.id.lb_yh_banner);
            if (!TextUtils.isEmpty(bean.getBanner())) {
                Glide.with(context).load(UrlUtil.fixBaseUrl(bean.getBanner())).into(banner);
            } else {
                banner.setVisibility(View.GONE);
            }
            TextView details = view.findViewById(R.id.lb_yh_details);
            details.setText(Html.fromHtml(emptyIfNull(bean.getDetails())));
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.lb_dialog_confirm).setOnClickListener(v -> {
                dialog.dismiss();
                call(apply, context);
            });
            dialog.show();
            fitWidth(dialog, 0.9f, Gravity.CENTER);
        }
    }

    /**
     * Asks for the withdrawal password before a bank account is unbound.
     */
    public static class unbindBankDialog {

        public void creat(Context context, Stream.Consumer<String> onPassword) {
            if (!canShow(context)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_unbind_bank, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            EditText password = view.findViewById(R.id.lb_unbind_bank_password);
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.lb_dialog_confirm).setOnClickListener(v -> {
                String value = password.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    AppUtil.showShortToast("请输入取款密码");
                    return;
                }
                dialog.dismiss();
                if (onPassword != null) {
                    onPassword.accept(value);
                }
            });
            dialog.show();
            fitWidth(dialog, 0.8f, Gravity.CENTER);
        }
    }

    /**
     * The gifs this user sent last, newest first: the cache file that
     * ConstantManager.saveSendRecordChatGif keeps.
     */
    private static final String GIF_SEND_RECORD_CACHE = "send_record_chat_gif";

    private static List<ChatEmotionsEntity.ChatEmoticons> readGifRecord(Context context) {
        String json = FileUtil.getCache(context, GIF_SEND_RECORD_CACHE, 0);
        List<ChatEmotionsEntity.ChatEmoticons> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<ChatEmotionsEntity.ChatEmoticons>>() {
                }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Bottom sheet of the gifs sent last. Its first cell picks a photo, the others send their gif
     * again, and the more button opens the gif search.
     */
    public static class sendChatEmoticonsDialog {
        private final Context context;

        public sendChatEmoticonsDialog(Context context) {
            this.context = context;
        }

        public void create(Runnable onMore, Stream.Consumer<ChatEmotionsEntity.ChatEmoticons> onSend, Runnable onPhoto) {
            if (!canShow(context)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_send_emoticons, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            // The adapter draws the photo cell in place of entry 0, so the record starts at 1.
            List<ChatEmotionsEntity.ChatEmoticons> data = new ArrayList<>();
            data.add(new ChatEmotionsEntity.ChatEmoticons());
            data.addAll(readGifRecord(context));
            GridView gridView = view.findViewById(R.id.lb_send_emoticons_grid);
            gridView.setAdapter(new SendRecordChatEmoticonsAdapter(data, context));
            gridView.setOnItemClickListener((parent, v, position, id) -> {
                dialog.dismiss();
                if (position == 0) {
                    if (onPhoto != null) {
                        onPhoto.run();
                    }
                } else {
                    ChatEmotionsEntity.ChatEmoticons emoticons = data.get(position);
                    ConstantManager.getInstance().saveSendRecordChatGif(emoticons, record -> {
                        if (onSend != null) {
                            onSend.accept(emoticons);
                        }
                    });
                }
            });
            view.findViewById(R.id.lb_send_emoticons_more).setOnClickListener(v -> {
                dialog.dismiss();
                if (onMore != null) {
                    onMore.run();
                }
            });
            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            }
            dialog.show();
            fitWidth(dialog, 1f, Gravity.BOTTOM);
        }
    }

    /**
     * Gif search: a keyword box and the results, 40 a page, loaded from the image host as the list
     * scrolls to its end. The gif tapped is put in the send record and handed on.
     */
    public static class chatEmoticonsDialog {
        private static final int ROWS = 40;

        private final Context context;
        private final List<ChatEmotionsEntity.ChatEmoticons> list = new ArrayList<>();
        private GifAdapter adapter;
        private String keyword = "";
        private int page = 1;
        private boolean loading;
        private boolean hasMore = true;
        private int generation;

        public chatEmoticonsDialog(Context context) {
            this.context = context;
        }

        public void creat(Stream.Consumer<ChatEmotionsEntity.ChatEmoticons> onSend) {
            if (!canShow(context)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_lb_chat_emoticons, null);
            Dialog dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(view);
            EditText search = view.findViewById(R.id.lb_chat_emoticons_search_et);
            GridView gridView = view.findViewById(R.id.lb_chat_emoticons_grid);
            adapter = new GifAdapter(context, list);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener((parent, v, position, id) -> {
                ChatEmotionsEntity.ChatEmoticons gif = list.get(position);
                ConstantManager.getInstance().saveSendRecordChatGif(gif, record -> {
                    dialog.dismiss();
                    if (onSend != null) {
                        onSend.accept(gif);
                    }
                });
            });
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading) {
                        load(page + 1);
                    }
                }
            });
            view.findViewById(R.id.lb_chat_emoticons_search_btn).setOnClickListener(v -> {
                keyword = search.getText().toString().trim();
                generation++;
                list.clear();
                adapter.notifyDataSetChanged();
                hasMore = true;
                load(1);
            });
            view.findViewById(R.id.lb_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f));
                window.setGravity(Gravity.BOTTOM);
            }
            load(1);
        }

        private void load(int pageToLoad) {
            loading = true;
            final int gen = generation;
            final String query = keyword;
            ConstantManager.getInstance().getImageKey(key -> {
                if (gen != generation) {
                    return;
                }
                String url = App.getImageHost() + "/api/chat/gif/query?keyword=" + Uri.encode(query)
                        + "&key=" + Uri.encode(key) + "&page=" + pageToLoad + "&rows=" + ROWS;
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChatGif(url), (RequestObserver.onNext<ChatEmotionsEntity>) entity -> {
                    if (gen != generation) {
                        return;
                    }
                    loading = false;
                    page = pageToLoad;
                    if (entity.getData() != null) {
                        list.addAll(entity.getData());
                    }
                    hasMore = entity.getData() != null && !entity.getData().isEmpty() && list.size() < entity.getTotalCount();
                    adapter.notifyDataSetChanged();
                }, (RequestObserver.onThrowable) throwable -> {
                    if (gen == generation) {
                        loading = false;
                    }
                });
            });
        }
    }

    /**
     * Grid cells of gifs; a path that is not a full address is read from the image host.
     */
    private static class GifAdapter extends BaseAdapter {
        private final Context context;
        private final List<ChatEmotionsEntity.ChatEmoticons> data;

        GifAdapter(Context context, List<ChatEmotionsEntity.ChatEmoticons> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(context);
                int size = (int) (80 * context.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = data.get(position).getFilePath();
            if (path != null && !path.startsWith("http")) {
                path = App.getImageHost() + path;
            }
            Glide.with(context).load(path).into(imageView);
            return imageView;
        }
    }
}
