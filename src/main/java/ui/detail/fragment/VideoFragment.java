/*
 * Plays one muted product video in a near-square container, with a first-frame image, a
 * remaining-time label and a progress bar. newInstance stores the video and image URLs as
 * arguments, and onCreate reads them back. The first onCreateView inflates the layout, binds the
 * views and calls initPlayer, which prepares the MediaPlayer in the background. The one-second
 * poller timer is created only when preparation finishes, so every path that starts it is gated on
 * isMediaPrepared. Lifecycle callbacks, the host's pause/resume calls and user taps share the
 * flags isMediaPrepared, isMediaCompleted and isHandPaused to decide whether playback may restart.
 */
package ui.detail.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;

import util.log.Logger;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

import manage.AppNetworkManager;

import network.ImageLoader;

/**
 * @class describe 宝贝视频
 */
public class VideoFragment extends Fragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    public static String TAG = "VideoFragment";

    @BindView(R.id.img_first)
    ImageView img_first;
    @BindView(R.id.mPlayerView)
    SurfaceView mSurfaceView;
    @BindView(R.id.img_pause)
    ImageView img_pause;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.playerContainer)
    RelativeLayout playerContainer;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.bottom_progress)
    ProgressBar bottom_progress;


    View rootView;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    /**
     * Created in onPrepared, so it stays null until the video has been prepared.
     */
    CountDownTimer timer;

    private String mediaUrl;
    private String imgUrl;
    /**
     * Set only in onPrepared. Until then timer is null, which is why pause, resume, onResume and
     * the img_pause tap all check this flag before touching the timer.
     */
    private boolean isMediaPrepared = false;
    /**
     * Defaults to false, matching the muted volume and the jz_close_volume icon set in initPlayer.
     */
    private boolean volumeOn;
    /**
     * Set by onCompletion and cleared only by an img_pause tap, so lifecycle resumes never restart
     * a finished video.
     */
    private boolean isMediaCompleted = false;
    /**
     * Set when the user taps the container to pause. While it is set, onResume and resume leave
     * the player stopped until img_pause is tapped.
     */
    private boolean isHandPaused = false;
    private boolean isViewInitialized = false;
    int screenWidth;
    /**
     * Filled in by the video-size listener. They stay 0 until it fires, and in that case
     * onPrepared skips resizing.
     */
    private int videoWidth, videoHeight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained rootView is detached from its previous parent so it can be returned again.
        // The player is not rebuilt on this path, so binding and initPlayer happen on the first
        // inflation only.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initPlayer(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * With no arguments both URLs stay null, and initPlayer then does not load the first-frame
     * image.
     */
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mediaUrl = args.getString("mediaUrl");
            imgUrl = args.getString("imgUrl");
        }
    }

    /**
     * Stores both URLs in the argument bundle that readArguments reads back in onCreate, so they
     * survive re-creation of the fragment by the framework.
     */
    public static VideoFragment newInstance(String mediaUrl, String imgUrl) {
        Bundle args = new Bundle();
        args.putString("mediaUrl", mediaUrl);
        args.putSerializable("imgUrl", imgUrl);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void initPlayer(View view) {
        isViewInitialized = true;
        // screenWidth is taken as the screen width here and in resizeVideo.
        screenWidth = AppNetworkManager.screenWidth;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        // Makes the container nearly square: with screenWidth 1080 it is 1080 wide and 1078 high.
        params.height = AppNetworkManager.screenWidth - 2;
        params.width = AppNetworkManager.screenWidth;
        playerContainer.setLayoutParams(params);
        if (!CommonUtils.isEmpty(imgUrl)) {
            img_first.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), imgUrl, img_first);
        }
        img_voice.setBackgroundResource(R.drawable.jz_close_volume);
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Starts muted; the img_voice tap toggles the volume between 0 and 1.
        mediaPlayer.setVolume(0, 0);
        try {
            mediaPlayer.setDataSource(mediaUrl);
            isMediaPrepared = false;
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs in the background, and onPrepared below is where playback and the
            // timer actually begin. An IOException from setDataSource skips all of this and leaves
            // isMediaPrepared false.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    Logger.log("视频宽度=" + videoWidth + "视频长度=" + videoHeight);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isMediaPrepared = true;
                    if (mSurfaceView != null && videoWidth > 0 && videoHeight > 0) {
                        Logger.log("视频宽度=" + videoWidth + "视频长度ss=" + videoHeight);
                        resizeVideo(mSurfaceView, videoWidth, videoHeight);
                    }
                    // The 24-hour countdown serves only as a repeating one-second tick source. The
                    // real end of the video is reported by onCompletion, and onFinish treats
                    // expiry of the countdown the same way.
                    final long total = 24 * 60 * 60 * 1000;//总时长
                    timer = new CountDownTimer(total, 1000) {
                        @Override
                        public void onTick(long l) {
                            if (mediaPlayer != null) {
                                long current = mediaPlayer.getCurrentPosition();//当前视频进度
                                long mTotal = mediaPlayer.getDuration();//视频总时长
                                // A zero duration is replaced by 1 to avoid dividing by zero.
                                // Example: position 15000 ms of 60000 ms gives progress 25 and a
                                // label of 00:45.
                                if (mTotal == 0) {
                                    mTotal = 1;
                                }
                                int progress = (int) (current * 100 / mTotal);
                                bottom_progress.setProgress(progress);
                                String time = formatTime(mTotal - current);//计算当前视频还有多久结束
                                tv_time.setText(time);
                            }
                        }

                        @Override
                        public void onFinish() {
                            onCompletion(null);
                        }
                    };
                    // Plays only if the host activity is visible. Otherwise the pause button is
                    // shown, and an img_pause tap or a later onResume starts playback.
                    if (CommonUtils.isActivityVisible(getActivity())) {
                        startTimer();
                        mediaPlayer.start();
                        img_first.setVisibility(View.GONE);
                    } else {
                        img_pause.setVisibility(View.VISIBLE);
                    }

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the host. It does nothing before preparation, after completion or when the player
     * is already stopped. It does not set isHandPaused, so resume can restart playback.
     */
    public void pause() {
        if (mediaPlayer != null && isMediaPrepared && !isMediaCompleted && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            timer.cancel();
        }

    }

    /**
     * Restarts playback unless the user paused by hand or the video has finished.
     */
    public void resume() {
        if (mediaPlayer != null && isMediaPrepared && !isMediaCompleted && !mediaPlayer.isPlaying() && !isHandPaused) {
            mediaPlayer.start();
            timer.start();
        }
    }

    /**
     * Also called with null from the timer's onFinish, so it works only on this.mediaPlayer. It
     * rewinds to 0 and pauses, shows the full duration and the pause button, and sets
     * isMediaCompleted so that only a tap restarts playback.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.log("onCompletion");
        cancelTimer();
        if (this.mediaPlayer != null) {
            tv_time.setText(formatTime(this.mediaPlayer.getDuration()));
            this.mediaPlayer.seekTo(0);
            this.mediaPlayer.pause();
        }
        bottom_progress.setProgress(0);
        img_pause.setVisibility(View.VISIBLE);
        isMediaCompleted = true;

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.log("错误信息==" + what + "----ex---" + extra);
        cancelTimer();
        return true;
    }


    /**
     * 重新调整播放器大小
     *
     * @param surfaceView
     * @param videoWidth  视频宽度
     * @param videoHeight 视频长度
     */
    private void resizeVideo(View surfaceView, int videoWidth, int videoHeight) {
        /*计算视频等比缩放以后的高度*/
        int lh = (int) Math.ceil(screenWidth * ((float) videoHeight / videoWidth));
        // The height keeps the video's aspect ratio at full screen width, rounded up: a 1920x1080
        // video on a 1080-wide screen gives 1080*0.5625 = 607.5, so 608. The surface is centred in
        // the container, and the first-frame image is set to a full-width square.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenWidth, lh);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(rlp);
        if (!CommonUtils.isEmpty(imgUrl)) {
            RelativeLayout.LayoutParams rlImgParams = new RelativeLayout.LayoutParams(AppNetworkManager.screenWidth, AppNetworkManager.screenWidth);
            rlImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_first.setLayoutParams(rlImgParams);
        }
    }

    /**
     * 转化进度条的时间值
     *
     * @param milliSeconds
     * @return
     */
    public static String formatTime(long milliSeconds) {
        // Inputs of 0 or less, or of 24 hours or more, stay at 00:00.
        String timeStr = "00:00";
        if (milliSeconds > 0 && milliSeconds < 24 * 60 * 60 * 1000) {
            // Hours are not wrapped, because the range check keeps them below 24. Example: 3725000
            // ms gives 1, 2 and 5, formatted as 1:02:05, and 45000 ms gives 00:45.
            int seconds = (int) (milliSeconds / 1000 % 60);
            int minutes = (int) (milliSeconds / 1000 / 60 % 60);
            int hours = (int) (milliSeconds / 1000 / 3600);
            Formatter mFormatter;
            StringBuilder mFormatBuilder;
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            if (hours > 0) {
                timeStr = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                timeStr = mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
        Logger.log("当前视频播放进度:\t%s", timeStr);
        return timeStr;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.log("surfaceCreated");
        // Attaches the new surface to the player. Once the video is prepared, it seeks to the
        // current position so playback continues from the same point on this surface.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            if (mediaPlayer != null && isMediaPrepared) {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @OnClick({R.id.img_pause, R.id.playerContainer, R.id.img_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the video pauses it only while it plays, and marks the pause as manual.
            case R.id.playerContainer:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    img_pause.setVisibility(View.VISIBLE);
                    isHandPaused = true;
                    mediaPlayer.pause();
                    cancelTimer();
                }
                break;
            case R.id.img_pause:
                // The play button starts from the current position, which is 0 after completion,
                // and clears both the completed and the manual-pause flags.
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && isMediaPrepared) {
                    img_first.setVisibility(View.GONE);
                    startTimer();
                    img_pause.setVisibility(View.GONE);
                    isMediaCompleted = false;
                    isHandPaused = false;
                    mediaPlayer.start();
                }
                break;
            case R.id.img_voice:
                // Toggles between muted and full volume, and swaps the icon to match.
                if (volumeOn) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0, 0);
                    }
                    volumeOn = false;
                    if (img_voice != null) {
                        img_voice.setBackgroundResource(R.drawable.jz_close_volume);
                    }


                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1, 1);
                    }
                    volumeOn = true;
                    if (img_voice != null) {
                        img_voice.setBackgroundResource(R.drawable.jz_volume_icon);
                    }
                }
                break;
        }

    }

    public int getLayoutId() {
        return R.layout.fragment_goods_detail_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume()" + "---isMediaPrepared==" + isMediaPrepared + "---isMediaCompleted--" + isMediaCompleted + "----isHandPause==" + isHandPaused);
        // Auto-resumes only a prepared, unfinished video that the user did not pause by hand.
        if (mediaPlayer != null && isMediaPrepared && !isMediaCompleted) {
            if (!isHandPaused) {
                Logger.log("onResume()1");
                startTimer();
                mediaPlayer.start();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.log("onPause()");
        // isHandPaused is left unchanged here, so onResume restarts any playback that this pause
        // stopped.
        if (mediaPlayer != null) {
            Logger.log("onPause()1");
            // Stops the poller, and the player only while it plays.
            cancelTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy()");
        // Releases the player and nulls the field, so the timer's onTick, which checks for null,
        // stops reading from it. The timer itself is cancelled afterwards.
        if (mediaPlayer != null) {
            Logger.log("onDestroy()1");
            mediaPlayer.setVolume(0, 0);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelTimer();
    }

    public void startTimer() {
        Logger.log("start timer...");
        // timer exists only after onPrepared, so every caller first checks isMediaPrepared.
        timer.start();
    }

    public void cancelTimer() {
        Logger.log("cancel timer...");
        // The null check is needed because this can run before preparation, for example from
        // onError, onPause or onDestroy.
        if (timer != null) {
            timer.cancel();
        }
    }
}
