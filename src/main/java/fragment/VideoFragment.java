/*
 * Plays one video from a URL on a SurfaceView, muted at first, with an optional cover image, a
 * bottom progress bar and remaining-time text. initViews creates the MediaPlayer and prepares it
 * asynchronously; onPrepared fits the surface to the video's aspect and starts playback only on
 * Wi-Fi, otherwise waiting for a tap on the play icon. While playing, a Timer posts message 1001
 * every 300 ms to progressHandler, which updates progress and remaining time. The flags
 * isPrepared, isCompleted and isHandPaused are shared by the click handler, onResume, onPause,
 * onLazyLoad and resumeIfPaused to decide whether playback may restart. onDestroy releases the
 * player and the handler.
 */
package fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import manage.AppNetworkManager;

import network.ImageLoader;

public class VideoFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback, View.OnClickListener {

    private String mediaUrl;
    private String coverUrl;
    @BindView(R.id.mPlayerView)
    SurfaceView mSurfaceView;
    @BindView(R.id.playerContainer)
    RelativeLayout playerContainer;
    @BindView(R.id.tv_remaind_time)
    TextView tv_remaind_time;
    @BindView(R.id.bottom_progress)
    ProgressBar bottom_progress;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.img_pause)
    ImageView img_pause;
    @BindView(R.id.img_first)
    ImageView img_first;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    /**
     * Set true only in onPrepared; every start and seek path checks it, so nothing plays before
     * preparation finishes.
     */
    private boolean isPrepared = false;
    /**
     * Starts false, matching the zero volume and closed-volume icon set in initViews.
     */
    private boolean isVoiceOn;
    /**
     * True from onCompletion until the user taps play, which keeps onResume, resumeIfPaused and
     * onLazyLoad from acting on a finished video.
     */
    private boolean isCompleted = false;

    protected ProgressTimerTask progressTask;
    protected Timer progressTimer;
    /**
     * Set when the user pauses by tapping the container or when preparation ends off Wi-Fi;
     * cleared only by tapping play. While set, onResume and resumeIfPaused do not restart
     * playback.
     */
    private boolean isHandPaused = false;
    int screenWidth;
    /**
     * Filled by onVideoSizeChanged; onPrepared only resizes the surface when both are above 0.
     */
    private int videoWidth;
    private int videoHeight;

    public static VideoFragment newInstance(String mediaUrl, String coverUrl) {
        Bundle b = new Bundle();
        b.putString("mediaUrl", mediaUrl);
        // A String is Serializable, so readArguments can read it back with getString.
        b.putSerializable("imgUrl", coverUrl);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            mediaUrl = getArguments().getString("mediaUrl");
            coverUrl = getArguments().getString("imgUrl");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }


    @Override
    public void initViews(View view) {
        // Player width comes from AppNetworkManager.screenWidth, and the container is made 2 less
        // than that tall.
        screenWidth = AppNetworkManager.screenWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = AppNetworkManager.screenWidth - 2;
        params.width = AppNetworkManager.screenWidth;
        playerContainer.setLayoutParams(params);
        if (!CommonUtils.isEmpty(coverUrl)) {
            img_first.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), coverUrl, img_first);
        }
        // Shows the muted icon to match the zero volume set on the player below.
        img_voice.setBackgroundResource(R.drawable.jz_close_volume);
        surfaceHolder = mSurfaceView.getHolder();
        // Lets surfaceCreated attach the player to each new surface.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(VideoFragment.this);
        mediaPlayer.setOnErrorListener(VideoFragment.this);
        mediaPlayer.setVolume(0.0f, 0.0f);
        try {
            mediaPlayer.setDataSource(mediaUrl);
            isPrepared = false;
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 音频流
            mediaPlayer.prepareAsync();//缓冲
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    Log.i("player_log", "视频宽度=" + videoWidth + "视频长度=" + videoHeight);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    isPrepared = true;
                    if (mSurfaceView != null && videoWidth > 0 && videoHeight > 0) {
                        Log.i("player_log", "视频宽度=" + videoWidth + "视频长度ss=" + videoHeight);
                        adjustVideoSize(mSurfaceView, videoWidth, videoHeight);
                    }
                    // Off Wi-Fi the cover stays up with the play icon; isHandPaused is set so
                    // onResume does not start playback on its own.
                    if (CommonUtils.isWifiConnected(getActivity())) {
                        startProgressTimer();
                        mediaPlayer.start();
                        img_first.setVisibility(View.GONE); //移除封面
                    } else {
                        isHandPaused = true;
                        img_pause.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (IOException e) {
            // If setDataSource throws, preparation is never started, isPrepared stays false and
            // every play path does nothing.
            e.printStackTrace();
        }

    }

    /**
     * Pauses a prepared, unfinished video that is playing; the progress timer is left running.
     */
    public void onLazyLoad() {
        if (mediaPlayer != null && isPrepared && !isCompleted) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Restarts a prepared, unfinished video unless the user paused it; the progress timer is not
     * restarted here.
     */
    public void resumeIfPaused() {
        if (mediaPlayer != null && isPrepared && !isCompleted && !mediaPlayer.isPlaying()) {
            if (!isHandPaused) {
                mediaPlayer.start();
            }
        }
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        Log.i("player_log", "onCompletion");
        stopProgressTimer();
        // 播放结束后的处理
        if (mediaPlayer != null) {
            tv_remaind_time.setText(formatTime(mediaPlayer.getDuration()));
            // Rewinds to the start and pauses, so the next tap on play starts over; the
            // remaining-time text shows the full duration meanwhile.
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
        bottom_progress.setProgress(0);
        img_pause.setVisibility(View.VISIBLE);
        isCompleted = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int ex) {
        Log.i("player_log", "错误信息==" + what + "----ex---" + ex);
        stopProgressTimer();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //surface状态改变
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // 准备播放视频
        if (mediaPlayer != null) {
            // Each newly created surface gets the player's output; once prepared, seeking to the
            // current position renders that frame on the new surface.
            mediaPlayer.setDisplay(surfaceHolder);
            if (mediaPlayer != null && isPrepared) {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        }
        Log.i("player_log", "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 隐藏画面时处理
    }

    @Override
    @OnClick({R.id.img_voice, R.id.img_pause, R.id.playerContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_voice: //声音开关
                // Toggles both channels between 0 and 1 and swaps the icon to match.
                if (isVoiceOn) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                    isVoiceOn = false;
                    if (img_voice != null) {
                        img_voice.setBackgroundResource(R.drawable.jz_close_volume);
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    isVoiceOn = true;
                    if (img_voice != null) {
                        img_voice.setBackgroundResource(R.drawable.jz_volume_icon);
                    }
                }
                break;
            case R.id.img_pause:
                // Works only when prepared and not already playing; clearing isCompleted and
                // isHandPaused lets onResume resume it later.
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && isPrepared) {
                    img_first.setVisibility(View.GONE); //移除封面
                    startProgressTimer();
                    img_pause.setVisibility(View.GONE);
                    isCompleted = false;
                    isHandPaused = false;
                    mediaPlayer.start();
                }
                break;
            case R.id.playerContainer:// 中间播放暂停
                // A tap on the container only pauses; playing again needs the play icon.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    img_pause.setVisibility(View.VISIBLE);
                    isHandPaused = true;
                    mediaPlayer.pause();
                    stopProgressTimer();
                }
                break;
        }
    }


    /**
     * Bound to the looper of the thread that constructs the fragment, so progress updates run
     * there rather than on the Timer's thread.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001 && mediaPlayer != null) {
                Log.i("player_log", "handleMessage");
                long time = mediaPlayer.getCurrentPosition();
                long total = mediaPlayer.getDuration();
                // Example: position 15000 ms of 60000 ms gives 25, and the remaining 45000 ms
                // shows as "00:45"; a duration of 0 divides by 1.
                int progress = (int) (time * 100 / (total == 0 ? 1 : total));
                bottom_progress.setProgress(progress);
                long remain_time = total - time;
                tv_remaind_time.setText(formatTime(remain_time));
            }
        }
    };


    public class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread and only posts a message; it stops posting once onDestroy
            // nulls the handler.
            if (mediaPlayer != null && progressHandler != null && isPrepared) {
                progressHandler.sendEmptyMessage(1001);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("player_log", "onResume()---isMediaPrepared==" + isPrepared + "---isMediaCompleted--" + isCompleted + "----isHandPause==" + isHandPaused);
        // Restarts a prepared, unfinished video and its timer unless the user paused it.
        if (mediaPlayer != null && isPrepared && !isCompleted) {
            if (!isHandPaused) {
                Log.i("player_log", "onResume()1");
                startProgressTimer();
                mediaPlayer.start();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("player_log", "onPause()");
        if (mediaPlayer != null) {
            Log.i("player_log", "onPause()1");
            // Always stops the timer and pauses if playing; the flags are left as they are so
            // onResume can decide whether to continue.
            stopProgressTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("player_log", "onDestroy()");
        if (mediaPlayer != null) {
            Log.i("player_log", "onDestroy()1");
            mediaPlayer.setVolume(0.0f, 0.0f);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Released before nulling so the native player is freed; the handler then drops
            // pending messages and is nulled.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        // Cancels the running Timer before its fields are nulled; the call at the end then finds
        // both null and does nothing.
        stopProgressTimer();
        if (progressTimer != null) {
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask = null;
        }
        stopProgressTimer();
    }

    public void startProgressTimer() {
        Log.i("player_log", "startProgressTimer");
        progressTimer = new Timer();
        progressTask = new ProgressTimerTask();
        // First update runs at once, then every 300 ms.
        progressTimer.schedule(progressTask, 0, 300);
    }

    public void stopProgressTimer() {
        if (progressTimer != null) {
            // Cancels both the Timer and the task; the fields stay set until the next start
            // replaces them.
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onRevisit() {

    }

    private void adjustVideoSize(View view, int videoWidth, int videoHeight) {
        // Height keeps the video's aspect at screen width: screenWidth 1080 with a 1920x1080 video
        // gives ceil(607.5) = 608.
        int height = (int) Math.ceil(((float) screenWidth * ((float) videoHeight / (float)
                videoWidth)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,
                height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);

        // The cover is given a centred square of screenWidth by screenWidth.
        if (!CommonUtils.isEmpty(coverUrl)) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(AppNetworkManager
                    .screenWidth, AppNetworkManager.screenWidth);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            img_first.setLayoutParams(params1);
        }
    }


    /**
     * 格式化时间
     *
     * @return mm:ss 或 h:mm:ss
     */
    public static String formatTime(long time) {
        // Times of 0 or less, or of 24 hours or more, show "00:00". Example: 3725000 ms is 3725 s,
        // giving "1:02:05"; 65000 ms gives "01:05".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        time = time / 1000;
        int second, hours, minute;
        second = (int) (time % 60);
        minute = (int) (time / 60 % 60);
        hours = (int) (time / 3600);
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minute, second).toString();
        } else {
            return mFormatter.format("%02d:%02d", minute, second).toString();
        }

    }
}
