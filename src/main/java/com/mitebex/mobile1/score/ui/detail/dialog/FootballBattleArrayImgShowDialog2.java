/*
 * Builds a shareable football lineup card from a FootballBattleArrayShareData, renders it to a
 * PNG, saves it to external storage and then opens a share sheet for that file. onCreate inflates
 * the layout and calls bindViews, which looks up every view and then calls loadData. loadData
 * fills the team, score, time, referee and QR views, sets lineupWidth and only then calls
 * bindShareData to build the player grids. The filled root view is drawn off-screen into a bitmap,
 * written by saveBitmapToFile, and share runs 200 ms later through a Handler.
 */
package com.mitebex.mobile1.score.ui.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.mitebex.mobile1.baselib.api.data.FootballBattleArrayShareData;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.sharesdk.FootballBattleArrayShareDialog;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareManager;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.widget.FootballLineupShareView;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FootballBattleArrayImgShowDialog2 extends Dialog {

    private Activity activity;
    private ImageView hostLogo, guestLogo, qrCode, hostShareLogo, guestShareLogo;
    private TextView hostName, guestName, scoreText, league, matchTime, hostCoach, hostFormation, guestCoach, guestFormation, refereeName;
    private FlexboxLayout hostLineup, guestLineup;
    private FootballLineupShareView hostGoalkeeperView, guestGoalkeeperView;
    private View rootView;
    /**
     * Created on the first non-system share and reused after that, so it keeps the file path it
     * was first built with.
     */
    private FootballBattleArrayShareDialog shareDialog;
    /**
     * May be null, in which case loadData only shows a toast and nothing is rendered or shared.
     */
    private FootballBattleArrayShareData shareData;

    public FootballBattleArrayImgShowDialog2(@NonNull Activity activity, FootballBattleArrayShareData shareData) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.shareData = shareData;
    }

    // Lays the view out at the given size and draws it onto a white bitmap
    private Bitmap renderToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // EXACTLY specs force the view to the requested size whatever its layout params say; the
        // window has not laid the view out yet when loadData calls this from onCreate.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(bitmapHeight, View.MeasureSpec.EXACTLY);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // layout must run before getWidth and getHeight below, which read the laid-out bounds;
        // Bitmap.createBitmap throws for a zero width or height.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapHolder = new Canvas(bitmap);
        // The white fill comes first so transparent parts of the view come out white in the PNG.
        bitmapHolder.drawColor(Color.WHITE);
        view.draw(bitmapHolder);

        return bitmap;
    }

    private void bindViews() {
        hostLogo = findViewById(R.id.iv_host_logo);
        hostName = findViewById(R.id.tv_host_name2);
        league = findViewById(R.id.tv_league);
        scoreText = findViewById(R.id.tv_vs);
        matchTime = findViewById(R.id.tv_time);
        guestLogo = findViewById(R.id.iv_guest_logo);
        guestName = findViewById(R.id.tv_guest_name);
        qrCode = findViewById(R.id.iv_qr_code);
        hostCoach = findViewById(R.id.tvCoachNickNameHost);
        hostFormation = findViewById(R.id.tvHostFormation);
        guestCoach = findViewById(R.id.tvCoachNickNameAway);
        guestFormation = findViewById(R.id.tvFormationAway);
        hostGoalkeeperView = findViewById(R.id.fpyHostPos0);
        guestGoalkeeperView = findViewById(R.id.fpyGuestPos0);
        hostLineup = findViewById(R.id.flHost);
        guestLineup = findViewById(R.id.flAway);
        refereeName = findViewById(R.id.tv_referee_name);
        hostShareLogo = findViewById(R.id.iv_host_logo_2);
        guestShareLogo = findViewById(R.id.iv_guest_logo_2);

        // The listener sits on the parent of root_view, so taps on the area around the card
        // dismiss the dialog.
        final FootballBattleArrayImgShowDialog2 dialog = FootballBattleArrayImgShowDialog2.this;
        rootView = findViewById(R.id.root_view);
        ((View) rootView.getParent()).setOnClickListener(v -> dialog.dismissOnClick(v));

        // loadData must run after every lookup above, since it writes into all of these views.
        loadData();
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    /**
     * Pixel width shared by the players of one lineup row; loadData sets it before bindShareData
     * divides it.
     */
    private int lineupWidth;
    /**
     * Reassigned for each player view, so only the last params object remains here.
     */
    private FlexboxLayout.LayoutParams lineupParams;

    /**
     * Ascending by position; Integer.compare avoids the overflow a plain subtraction could hit.
     */
    private static int compareHostByPosition(MatchLineupItemBean o1, MatchLineupItemBean o2) {
        return Integer.compare(o1.getPosition(), o2.getPosition());
    }

    /**
     * Same ascending order as for the host list.
     */
    private static int compareGuestByPosition(MatchLineupItemBean o1, MatchLineupItemBean o2) {
        return Integer.compare(o1.getPosition(), o2.getPosition());
    }

    /**
     * Asks the media scanner to index the saved PNG; skipped when the file or the activity is
     * null.
     */
    private void notifyMediaScanner(File file) {
        if (file == null || activity == null)
            return;
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);
    }

    /**
     * The name carries the current time to the second, so two saves in the same second share one
     * name and the later one overwrites it. mkdir creates only the last folder level. Any
     * exception returns null, which the delayed share in loadData checks.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        File file = null;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dq";
            File dir = new File(fileFolder);
            if (!dir.exists()) {
                dir.mkdir();
            }
            file = new File(dir, "image_" + dateFormat.format(new Date()) + ".png");
            try (FileOutputStream fout = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Fills the coach and formation texts, then for each side sorts the player list by position
     * and adds one FootballLineupShareView per player, row by row as the formation says. Grids are
     * built only for a non-empty list whose formation contains a dash.
     */
    private void bindShareData(FootballBattleArrayShareData shareData) {
        String coachName = shareData.getHostCoachName();
        String hostFormationStr = shareData.getHostFormation();
        String guestCoachName = shareData.getGuestCoachName();
        String guestFormationStr = shareData.getGuestFormation();

        // An empty value shows a dash; the formation label keeps its prefix either way.
        hostCoach.setText(TextUtils.isEmpty(coachName) ? "-" : "" + coachName);
        hostFormation.setText(TextUtils.isEmpty(hostFormationStr) ? "阵型：-" : "阵型：" + hostFormationStr);
        guestCoach.setText(TextUtils.isEmpty(guestCoachName) ? "-" : "" + guestCoachName);
        guestFormation.setText(TextUtils.isEmpty(guestFormationStr) ? "阵型：-" : "阵型：" + guestFormationStr);

        List<MatchLineupItemBean> hostList = shareData.getHostList();
        if (hostList != null && !hostList.isEmpty()) {
            // Sorting in place puts the list in the order the rows consume it, so rows fill from
            // the lowest position up.
            Collections.sort(hostList, (o1, o2) -> compareHostByPosition(o1, o2));

            // The goalkeeper comes from getHostPos0, apart from the list; true marks the host
            // side, while the guest side passes false.
            MatchLineupItemBean hostGoalkeeper = shareData.getHostPos0();
            hostGoalkeeperView.bind(hostGoalkeeper, true);
            hostGoalkeeperView.setVisibility(View.VISIBLE);

            // Clearing first keeps a second bind from stacking another set of player views.
            hostLineup.removeAllViews();

            if (!TextUtils.isEmpty(hostFormationStr) && hostFormationStr.contains("-")) {
                // For example "4-3-3" splits into [4, 3, 3], which gives three rows.
                String[] strs = hostFormationStr.split("-");
                int[] intList = new int[strs.length];
                for (int i = 0; i < strs.length; i++) {
                    intList[i] = Integer.parseInt(strs[i]);
                }

                // One row per formation line, players share the row width equally
                int count = 0;
                for (int i = 0; i < intList.length; i++) {
                    int size = intList[i];
                    // Each row's width is split evenly among its players and the 160dp grid height
                    // evenly among the rows; with [4, 3, 3] the first row gets cells lineupWidth/4
                    // wide, and every row is 160dp/3 high.
                    int width = lineupWidth / size;
                    int height = SmartUtil.dp2px(160) / intList.length;

                    for (int j = 0; j < size; j++) {
                        // count runs through the sorted list across all rows, so the formation
                        // numbers must not add up to more than the list size; [4, 3, 3] reads
                        // entries 0 to 9.
                        MatchLineupItemBean item = hostList.get(count++);
                        FootballLineupShareView view = new FootballLineupShareView(activity);
                        view.bind(item, true);
                        lineupParams = new FlexboxLayout.LayoutParams(width, height);
                        view.setLayoutParams(lineupParams);
                        hostLineup.addView(view);
                    }
                }
            }
        }

        List<MatchLineupItemBean> guestList = shareData.getGuestList();
        if (guestList != null && !guestList.isEmpty()) {
            // The guest side repeats the host steps, with false as the bind flag.
            Collections.sort(guestList, (o1, o2) -> compareGuestByPosition(o1, o2));

            MatchLineupItemBean guestGoalkeeper = shareData.getGuestPos0();
            guestGoalkeeperView.bind(guestGoalkeeper, false);
            guestGoalkeeperView.setVisibility(View.VISIBLE);

            guestLineup.removeAllViews();

            if (!TextUtils.isEmpty(guestFormationStr) && guestFormationStr.contains("-")) {
                String[] strs = guestFormationStr.split("-");
                int[] intList = new int[strs.length];
                for (int i = 0; i < strs.length; i++) {
                    intList[i] = Integer.parseInt(strs[i]);
                }

                int count = 0;
                for (int i = 0; i < intList.length; i++) {
                    int size = intList[i];
                    int width = lineupWidth / size;
                    int height = SmartUtil.dp2px(160) / intList.length;

                    for (int j = 0; j < size; j++) {
                        MatchLineupItemBean item = guestList.get(count++);
                        FootballLineupShareView view = new FootballLineupShareView(activity);
                        view.bind(item, false);
                        lineupParams = new FlexboxLayout.LayoutParams(width, height);
                        view.setLayoutParams(lineupParams);
                        guestLineup.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Requires bindViews to have filled every view field first. A null shareData shows a toast and
     * returns before any view is filled, so nothing is rendered or shared.
     */
    private void loadData() {
        if (shareData == null) {
            ToastUtils.show(AppUtils.getString(R.string.n_b));
            return;
        }

        // This single dp_100 size is used to resize all four logos.
        int dp50 = (int) AppUtils.getDimension(R.dimen.dp_100);
        ImgLoadUtil.loadImageWithDefaultResized(activity, shareData.getHostLogo(), hostLogo, dp50, dp50);
        hostName.setText(shareData.getHostName());
        // League and round are joined with no separator.
        String leagueText = shareData.getLeague() + shareData.getRound();
        league.setText(leagueText);

        String hostScore = shareData.getHostTeamScore();
        String guestScore = shareData.getGuestTeamScore();
        String score;
        // Both scores empty shows VS; otherwise each is parsed to an int and joined with a dash,
        // so "2" and "1" give 2-1.
        if (TextUtils.isEmpty(hostScore) && TextUtils.isEmpty(guestScore)) {
            score = "VS";
        } else {
            score = StringParser.toInt(hostScore) + "-" + StringParser.toInt(guestScore);
        }
        scoreText.setText(score);
        String matchTimeStr = TimeUtil.formatTime(shareData.getTime(), "MM-dd HH:mm");
        matchTime.setText(DefaultV.orEmpty(matchTimeStr));

        ImgLoadUtil.loadImageWithDefaultResized(activity, shareData.getGuestLogo(), guestLogo, dp50, dp50);
        guestName.setText(shareData.getGuestName());

        // The second pair of logo views gets the same images as the header logos.
        ImgLoadUtil.loadImageWithDefaultResized(activity, shareData.getHostLogo(), hostShareLogo, dp50, dp50);
        ImgLoadUtil.loadImageWithDefaultResized(activity, shareData.getGuestLogo(), guestShareLogo, dp50, dp50);

        String refereeNameStr = shareData.getRefereeName();
        refereeName.setVisibility(TextUtils.isEmpty(refereeNameStr) ? View.GONE : View.VISIBLE);
        refereeName.setText(refereeNameStr);

        // Screen width minus 114dp; lineupWidth must hold this before bindShareData runs, because
        // the row widths are divided from it.
        int cardWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext()) - DisplayUtil.dipToPx(114);

        lineupWidth = cardWidth;

        bindShareData(shareData);

        BitmapFactory.Options option = new BitmapFactory.Options();
        // inScaled false decodes the launcher icon at its pixel size without density scaling
        // before it is passed as the QR code's logo.
        option.inScaled = false;

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_5, option);
        int codeSize = (int) AppUtils.getDimension(R.dimen.dp_72);
        qrCode.setImageBitmap(CodeUtils.createImage(shareData.getAppDownloadUrl(), codeSize, codeSize, logo));

        // The card is rendered at screen width minus dp_76 by 710dp, whatever size the dialog
        // window itself ends up with.
        int shareViewWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext()) - (int) activity.getResources().getDimension(R.dimen.dp_76);
        int shareViewHeight = SmartUtil.dp2px(710);

        Bitmap bitmap = renderToBitmap(rootView, shareViewWidth, shareViewHeight);
        // file is null when saving failed; the delayed task then shares nothing.
        final File file = saveBitmapToFile(bitmap);
        // Sharing runs 200 ms later on the current thread's looper, and only when the file exists.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (file != null && file.exists()) {
                    share(file);
                }
            }
        }, 200L);
    }

    private void share(File file) {
        // When system sharing is enabled the system share sheet opens for the file; otherwise the
        // custom share dialog opens with the file's absolute path.
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareUtil.shareImage(activity, "分享到", file);
        } else {
            // Built only once per dialog, so the path and listener it keeps come from the first
            // file shared.
            if (shareDialog == null) {
                String uri = file.getAbsolutePath();
                shareDialog = new FootballBattleArrayShareDialog(activity, uri);
                shareDialog.setOnItemClickListener(new FootballBattleArrayShareDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only position 6 is handled here: it scans the file into the media store,
                        // closes this dialog and shows a toast. Other positions do nothing in this
                        // listener.
                        if (6 == position) {
                            notifyMediaScanner(file);
                            dismiss();
                            ToastUtils.show(AppUtils.getString(R.string.n_f));
                        }
                    }
                });
            }
            shareDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_0j);
        // Setup after setContentView runs inside the try, so an exception while binding or
        // rendering is printed and the dialog stays open with whatever was filled so far.
        try {
            setCanceledOnTouchOutside(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window layout params are set to full width and to the height of the content.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            // bindViews also fills the data, renders the card, saves it and schedules the share,
            // all during onCreate.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
