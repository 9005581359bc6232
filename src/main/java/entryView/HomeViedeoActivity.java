/*
 * Plays a single video full screen on a SurfaceView, with tap-to-show controls for pause, mute and
 * close. initViews picks the URL, creates the MediaPlayer and prepares it asynchronously;
 * onPrepared starts playback unless the activity is paused, and surfaceCreated attaches the
 * display whenever the surface appears. mediaPrepared gates player calls, paused tracks onPause
 * and onResume, and handPaused and mediaCompleted keep onResume from restarting a stopped or
 * finished video. Message 1001, posted with a three-second delay, hides the controls if playback
 * is still running, and onDestroy releases the player and drops pending messages.
 */
package entryView;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import entryView.base.BaseActivity;

import java.io.IOException;
import java.util.Timer;

import util.log.Logger;

public class HomeViedeoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SurfaceHolder.Callback,
        View.OnClickListener {

    protected Timer hideTimer;
    int playMode;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.playerContainer)
    RelativeLayout playerContainer;
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.img_pause)
    ImageView img_pause;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.img_first)
    ImageView img_first;
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    private boolean voiceOn = true;
    /**
     * False until onPrepared runs. Until then the pause button and the lifecycle methods do not
     * act on the player.
     */
    private boolean mediaPrepared = false;
    private boolean mediaCompleted = false;
    private boolean handPaused = false;// 用户手工暂停了视频播放
    /**
     * True between onPause and onResume. It lets onPrepared avoid starting playback while the
     * activity is in the background.
     */
    private boolean paused = false;
    private int videoWidth;
    private int videoHeight;
    private String videoUrl;

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case 1001:
                CommonUtils.log('i', "yanshixiaoxi");
                // Checks playback again because the user may have paused during the three-second
                // delay; in that case the controls stay visible.
                if (null != mediaPlayer && mediaPlayer.isPlaying() && mediaPrepared) {
                    hideControls();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        hideSystemUi();

        Intent intent = getIntent();
        if (intent != null) {
            String tmpUrl = intent.getStringExtra("VIDEO_URL");

            // Only an extra that starts with "http" is accepted. Otherwise the saved "videos_url"
            // preference, or its built-in default, is used.
            if (!TextUtils.isEmpty(tmpUrl) && tmpUrl.startsWith("http")) {
                videoUrl = tmpUrl;
            }
        }
        if (TextUtils.isEmpty(videoUrl))
            videoUrl = ConfigPrefs.getString(this, "videos_url", "http://img.media-cdn.example/02bd69642d70815b1fca898317235a33.mp4");

        Logger.log("video url:%b - %s", videoUrl.startsWith("http"), videoUrl);
        mProgressBar.setVisibility(View.VISIBLE);
        playMode = manage.AppNetworkManager.screenWidth;

        // img_first covers the surface until the video is prepared, and the pause and voice
        // buttons start hidden.
        img_first.setVisibility(View.VISIBLE);
        img_voice.setBackgroundResource(R.drawable.video_has_voice);
        img_pause.setBackgroundResource(R.drawable.img_video_start);
        img_voice.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);

        hideControls();
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Keeps the screen from turning off while this surface is shown.
        surfaceHolder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setVolume(1, 1);
        try {
            // If setDataSource throws IOException, the catch only prints it. mediaPrepared then
            // stays false, the progress bar stays visible and the controls never act on the
            // player.
            mediaPlayer.setDataSource(videoUrl);
            mediaPrepared = false;
            // Scale-to-fit-with-cropping fills the surface while keeping the aspect ratio, and it
            // trims whatever overflows.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs in the background, and playback starts from onPrepared, not here.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    Log.i("devlog", "视频宽度=" + videoWidth + "视频长度=" + videoHeight);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPrepared = true;
                    if (mSurfaceView != null && videoWidth > 0 && videoHeight > 0) {
                        Log.i("devlog", "视频宽度=" + videoWidth + "视频长度ss=" + videoHeight);
                    }

                    // Left while preparing: onResume starts playback.
                    if (!paused) {
                        HomeViedeoActivity.this.mediaPlayer.start();
                    }
                    img_first.setVisibility(View.GONE);
                    hideControls();
                    mProgressBar.setVisibility(View.GONE);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    CommonUtils.log('i', "视频over");
                    // Reports task "6" only when the "6taskFragment" preference is 1; -1 is the
                    // default when the key is absent.
                    if (ConfigPrefs.getInt(HomeViedeoActivity.this, "6taskFragment", -1) == 1) {
                        CommonUtils.completeTask(HomeViedeoActivity.this, "6", "");
                    }
                    img_pause.setBackgroundResource(R.drawable.img_video_pause);
                    // Setting mediaCompleted keeps onResume from restarting the finished video.
                    mediaCompleted = true;
                    showControls();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * These flags hide the status and navigation bars. Without an immersive flag, the system shows
     * the bars again when the user touches the screen.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_video;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("devlog", "onCompletion");
        if (null != mediaPlayer) {
            // Rewinding and then pausing leaves the player at the start, so the pause button
            // replays from the beginning, and img_first covers the surface again.
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
        img_pause.setBackgroundResource(R.drawable.img_video_pause);
        img_first.setVisibility(View.VISIBLE);
        showControls();
        mediaCompleted = true;

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int ex) {
        Log.i("devlog", "错误信息==" + what + "----ex---" + ex);
        mProgressBar.setVisibility(View.GONE);
        showControls();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (null != mediaPlayer) {
            mediaPlayer.setDisplay(holder);

            if (null != mediaPlayer && mediaPrepared) {
                // Seeking to the current position makes the player draw a frame on the new
                // surface, for example after returning from the background, instead of leaving it
                // blank until playback resumes.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            }
        }

        Log.i("devlog", "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
            case R.id.rl_finish:
                finish();
                break;
            case R.id.img_pause:
                img_first.setVisibility(View.GONE);
                // Resume branch: clears both stop flags so later onResume calls resume playback,
                // and schedules the controls to hide after three seconds.
                if (null != mediaPlayer && !mediaPlayer.isPlaying() && mediaPrepared) {
                    img_pause.setBackgroundResource(R.drawable.img_video_start);

                    Message message = new Message();
                    message.what = 1001;
                    msgHandler.sendMessageDelayed(message, 3 * 1000);
                    mediaCompleted = false;
                    handPaused = false;
                    mediaPlayer.start();


                } else if (null != mediaPlayer && mediaPlayer.isPlaying() && mediaPrepared) {
                    img_pause.setBackgroundResource(R.drawable.img_video_pause);
                    showControls();
                    handPaused = true;
                    mediaPlayer.pause();
                }


                break;
            case R.id.img_voice:
                // 改变音量
                if (voiceOn) {
                    // Mute and unmute change only this player's volume, not the device stream;
                    // voiceOn remembers the state between taps.
                    mediaPlayer.setVolume(0, 0);
                    voiceOn = false;
                    img_voice.setBackgroundResource(R.drawable.video_no_voice);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    voiceOn = true;
                    img_voice.setBackgroundResource(R.drawable.video_has_voice);
                }

                break;
            case R.id.playerContainer:
                // Taps toggle the controls only while the video is playing. When the controls are
                // shown, a 1001 message hides them again after three seconds unless the user has
                // paused in the meantime.
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    if (img_pause.getVisibility() == View.VISIBLE) {
                        hideControls();

                    } else {
                        showControls();
                        Message message = new Message();
                        message.what = 1001;
                        msgHandler.sendMessageDelayed(message, 3 * 1000);
                    }
                }
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        Log.i("devlog", "onResume()---isMediaPrepared==" + mediaPrepared + "---isMediaCompleted--" + mediaCompleted + "----isHandPause==" + handPaused);
        // Example: if the user pressed pause, left and came back, handPaused is true, so the video
        // stays paused. If the user left during playback, all three checks pass and playback
        // continues.
        if (null != mediaPlayer && mediaPrepared && !mediaCompleted && !handPaused) {
            Log.i("devlog", "onResume()1");
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        Log.i("devlog", "onPause()");
        // Pausing needs a prepared player; before that point, onPrepared checks paused instead.
        if (null != mediaPlayer && mediaPrepared) {
            Log.i("devlog", "onPause()1");
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("devlog", "onDestroy()");

        if (null != mediaPlayer) {
            Log.i("devlog", "onDestroy()1");
            mediaPlayer.setVolume(0, 0);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // release frees the player's resources, and the field is nulled so the null checks in
            // later callbacks see no player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (null != hideTimer) {
            hideTimer = null;
        }

        if (null != msgHandler) {
            // Removing all pending messages stops a delayed 1001 from running after the player has
            // been released.
            msgHandler.removeCallbacksAndMessages(null);
            msgHandler = null;
        }
    }


    private void showControls() {
        img_pause.setVisibility(View.VISIBLE);
        img_voice.setVisibility(View.VISIBLE);
        img_finish.setVisibility(View.VISIBLE);
    }

    private void hideControls() {
        img_pause.setVisibility(View.GONE);
        img_voice.setVisibility(View.GONE);
        img_finish.setVisibility(View.GONE);
    }

}
