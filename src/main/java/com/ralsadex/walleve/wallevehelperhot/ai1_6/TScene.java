/*
 * Connects an app's voice-control listeners to a voice assistant through broadcasts. The
 * constructor picks a mode from VoiceVersionUtils. init registers one receiver and, outside the
 * 2.x mode, hooks a Scene whose query callback runs queryScene and rebroadcasts the result.
 * queryScene pulls the scene JSON from ITSceneListener and the position map from
 * IPositionListener, and caches scene, positionJson and the paging flag, which the receiver reads
 * when later NLU result broadcasts arrive. Page commands return to ITSceneListener, and location
 * commands go through notifyPosition to IPositionListener on the main thread. release unregisters
 * and clears the listeners, after which init can run again.
 */
package com.ralsadex.walleve.wallevehelperhot.ai1_6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xiri.Feedback;
import com.iflytek.xiri.scene.ISceneListener;
import com.iflytek.xiri.scene.Scene;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TScene {
    private IntentFilter filter;
    /**
     * Held weakly so this object does not keep the context alive; every use re-reads get(), which
     * may be null once the context is collected.
     */
    private WeakReference<Context> ctx;
    /**
     * Created only when isAI2_X is false; in 2.x mode it stays null and every path that uses it is
     * guarded by the same flag.
     */
    private Scene xiriScene;
    private boolean isInit = false;
    private ITSceneListener sceneListener;
    private IPositionListener pListener;
    private boolean isAI2_X = false;
    private String pkg;
    /**
     * Hash of the context taken in init, sent as _objhash with each scene query so the receiver
     * side can tell registrations apart.
     */
    private int objhase;
    /**
     * Set by queryScene when the scene's _commands has pageControl; the receiver acts on page
     * commands only while it is true.
     */
    private boolean isNeedPage = false;
    private boolean isNeedPlay = false;
    /**
     * Full JSON returned by the last queryScene, kept so the receiver can answer SCENE_TCL
     * requests without querying the listeners again.
     */
    private String oldScene;
    private String scene;
    /**
     * Last map from onQueryPosition, whose entries carry x, y and index and are matched in
     * notifyPosition.
     */
    private String positionJson;
    private boolean isAi1_6;
    private Feedback feedback;
    private IAuthorizeMessageListener authorizeMessageListener;
    private LinkedList<MessageEntity> messageQueue;

    /**
     * Both version checks run once here, so the mode is fixed for the object's life; Feedback
     * exists only in the 1.6 mode outside 2.x.
     */
    public TScene(Context context) {
        this.ctx = new WeakReference<>(context);
        this.pkg = context.getPackageName();

        this.isAI2_X = VoiceVersionUtils.isWalleve2_x(context);
        this.isAi1_6 = VoiceVersionUtils.isAI1_6(context);

        if (!this.isAI2_X) {
            Log.d("walleve_sdk", "init old voiceHelper.");
            this.xiriScene = new Scene(context);
            if (isAi1_6) {
                this.feedback = new Feedback(context);
            }
        }

        messageQueue = new LinkedList<>();
    }

    public void init(ITSceneListener listener) {
        this.init(listener, null);
    }

    /**
     * @param listener  场景监听
     * @param pListener 界面控制监听
     */
    public void init(ITSceneListener listener, IPositionListener pListener) {
        Log.d("walleve_sdk", "sdk init : " + listener + " position " + pListener);

        // A second init before release is ignored entirely, so listeners passed to it are not
        // stored; call release first to replace them.
        if (!this.isInit) {
            this.objhase = this.ctx.get().hashCode();

            this.filter = new IntentFilter();
            this.filter.addAction("com.iflytek.xiri2.topActivity.QUERY");
            this.filter.addAction("tv.yuyin.topActivity.COMMIT");

            // The NLU result and SCENE_TCL actions are only handled outside 2.x mode, so they are
            // not subscribed to in 2.x.
            if (!this.isAI2_X) {
                this.filter.addAction("com.ralsadex.nluresult");
                this.filter.addAction("com.iflytek.xiri.SCENE_TCL");
            }

            if (this.ctx.get() != null) {
                this.ctx.get().registerReceiver(this.receiver, this.filter);
            } else {
                Log.e("walleve_sdk", "you should init first.");
            }

            // The listeners are stored after registration, but the receiver only reads them when a
            // broadcast arrives, so they are set before any handler can use them.
            this.sceneListener = listener;
            this.pListener = pListener;
            isInit = true;

            if (!this.isAI2_X) {
                this.xiriScene.init(new ISceneListener() {
                    @Override
                    public void onExecute(Intent intent) {
                        // Feedback is started before the app sees the command; it is null unless
                        // the constructor ran in 1.6 mode.
                        if (feedback != null) {
                            feedback.begin(intent);
                        }

                        if (sceneListener != null) {
                            sceneListener.onExecute(intent);
                        }
                    }

                    @Override
                    public String onQuery() {
                        // Caching the query result here lets the receiver answer SCENE_TCL later
                        // with the same scene.
                        oldScene = queryScene();
                        JSONObject msg;
                        String scene = "";

                        try {
                            msg = new JSONObject(oldScene);

                            Log.d("walleve_sdk", "xifei query");
                            // The newVoiceJar extra marks the broadcast as coming from this SDK,
                            // so this object's own receiver skips it instead of answering again.
                            Intent intent = new Intent("com.iflytek.xiri.SCENE_TCL");
                            intent.putExtra("newVoiceJar", true);
                            // Assigned before anything that can throw later in the block, so the
                            // Scene still gets sceneinfo if a later step fails; if oldScene has no
                            // sceneinfo it gets an empty string.
                            scene = msg.getString("sceneinfo");

                            intent.putExtra("sceneinfo", msg.getString("sceneinfo"));
                            intent.putExtra("sceneid", msg.getString("sceneid"));
                            intent.putExtra("_objhash", objhase);
                            intent.putExtra("zindex", 99);
                            ctx.get().sendBroadcast(intent);

                            if (isAi1_6){
                                JSONObject optionObj = new JSONObject();
                                JSONObject sceneInfo = msg.getJSONObject("sceneinfo");
                                JSONObject commandObj = sceneInfo.getJSONObject("_commands");

                                optionObj.put("_scene", sceneInfo.getString("_scene"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the sceneinfo string goes back to the Scene; sceneid, objhash and
                        // options travel in the broadcast.
                        return scene;
                    }
                });
            }
        }
    }

    public void release() {
        // Guarding on isInit makes repeated release calls harmless and avoids unregistering a
        // receiver that was never registered.
        if (isInit) {
            Log.d("walleve_sdk", "release ");

            this.pListener = null;
            this.sceneListener = null;
            this.positionJson = null;
            if (this.ctx.get() != null) {
                this.ctx.get().unregisterReceiver(this.receiver);
            }

            // Resetting the flag lets a later init register the receiver again with new listeners.
            this.isInit = false;
        }
    }

    /**
     * Pairs a method name with a string body; two entities are equal only when both fields are
     * non-null and match.
     */
    private class MessageEntity {
        private String methodName;
        private String messageBody;

        public MessageEntity(String methodName, String messageBody) {
            this.methodName = methodName;
            this.messageBody = messageBody;
        }

        public String getMethodName() {
            return this.methodName;
        }

        public Object getMessageBody() {
            return this.messageBody;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof MessageEntity)) {
                return false;
            }

            MessageEntity entity = (MessageEntity) obj;

            // A null methodName or body never equals anything, not even an entity with the same
            // nulls.
            if (this.methodName != null && this.methodName.equals(entity.methodName)) {
                if (this.messageBody != null && this.messageBody.equals(entity.messageBody)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * One receiver serves every action in the filter; it is created when the object is
     * constructed, so it exists by the time init registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("com.iflytek.xiri.SCENE_TCL".equals(intent.getAction())) {
                Log.d("walleve_sdk", "old add");

                // Requests carrying newVoiceJar were sent by this SDK, and answering them would
                // start an endless broadcast loop.
                if (intent.hasExtra("newVoiceJar")) {
                    Log.d("walleve_sdk", "newVoiceJar");
                    return;
                }

                Intent sceneBroadcast = new Intent("com.iflytek.xiri.SCENE_TCL");
                sceneBroadcast.putExtra("newVoiceJar", true);
                // Falls back to the raw cached JSON when it cannot be parsed or lacks sceneinfo.
                String sceneInfo = oldScene;
                try {
                    sceneInfo = new JSONObject(oldScene).getString("sceneinfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sceneBroadcast.putExtra("sceneinfo", sceneInfo);
                // Unlike onQuery, this reply uses the package name as sceneid and the Scene's hash
                // as _objhash.
                sceneBroadcast.putExtra("sceneid", ctx.get().getPackageName());
                sceneBroadcast.putExtra("_objhash", xiriScene.hashCode());
                Log.d("walleve_sdk", "broadcast " + sceneBroadcast.toUri(0));
                ctx.get().sendBroadcast(sceneBroadcast);
            } else if ("com.ralsadex.nluresult".equals(intent.getAction())) {
                Log.d("walleve_sdk", "other action ");

                // Already excluded by the filter in 2.x mode, so this check matters only if the
                // action is delivered some other way.
                if (isAI2_X) {
                    Log.d("walleve_sdk", "other action AI2.X return");
                    return;
                }

                Log.d("walleve_sdk", "other action " + Uri.decode(intent.toUri(0)));
                String cmd = intent.getStringExtra("_command");

                // A missing _command maps to the empty string, which matches no case, so the
                // broadcast is ignored instead of failing in the switch.
                switch (cmd == null ? "" : cmd) {
                    // Page commands are turned into a synthetic intent with _command page and an
                    // _action of INDEX, NEXT or PREV, tagged with the cached scene name.
                    case "tv.system.page.Goto":
                        if (isNeedPage) {
                            Intent positionIntent = new Intent();
                            positionIntent.putExtra("_command", "page");
                            positionIntent.putExtra("_action", "INDEX");
                            positionIntent.putExtra("_scene", scene);

                            // For controlObj {"value":3} the intent gets index 3; if parsing fails
                            // the intent is still sent without an index.
                            try {
                                positionIntent.putExtra("index", (new JSONObject(intent.getStringExtra("controlObj"))).getInt("value"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (sceneListener != null) {
                                sceneListener.onExecute(positionIntent);
                            } else {
                                Log.d("walleve_sdk", "pListener is null");
                            }
                        }
                        break;
                    case "tv.system.page.Next":
                        if (isNeedPage) {
                            Intent positionIntent = new Intent();
                            positionIntent.putExtra("_command", "page");
                            positionIntent.putExtra("_action", "NEXT");
                            positionIntent.putExtra("_scene", scene);

                            if (sceneListener != null) {
                                sceneListener.onExecute(positionIntent);
                            } else {
                                Log.d("walleve_sdk", "pListener is null");
                            }
                        }
                        break;
                    case "tv.system.page.Previous":
                        if (isNeedPage) {
                            Intent positionIntent = new Intent();
                            positionIntent.putExtra("_command", "page");
                            positionIntent.putExtra("_action", "PREV");
                            positionIntent.putExtra("_scene", scene);

                            if (sceneListener != null) {
                                sceneListener.onExecute(positionIntent);
                            } else {
                                Log.d("walleve_sdk", "pListener is null");
                            }
                        }
                        break;
                    // Location commands pass straight to notifyPosition, which needs no paging
                    // flag but does nothing without a position listener.
                    case "tv.system.command.location":
                        String postionDesc = intent.getStringExtra("controlObj");
                        notifyPosition(postionDesc);
                        break;
                }
            }
        }
    };

    /**
     * Builds a position intent from the command JSON and hands it to pListener on the main looper;
     * any parse error is logged and nothing is delivered.
     */
    private void notifyPosition(String json) {
        if (this.pListener != null) {
            Log.d("walleve_sdk", "onPositionExe" + json);

            try {
                JSONObject obj = new JSONObject(json);
                final Intent positionIntent = new Intent();
                Iterator<String> iterator = obj.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // These keys identify the sender and are never copied into the intent.
                    if ("_objhash".equals(key) || "package".equals(key)) {
                        continue;
                    }

                    // Outside 2.x every remaining key takes this branch and reparses the whole
                    // command JSON, so each pass yields the same extras; in 2.x only the local key
                    // is parsed, from its own string value.
                    if ("local".equals(key) || !isAI2_X) {
                        JSONObject loc = new JSONObject(isAI2_X ? obj.getString(key) : json);
                        int row = loc.getInt("row");
                        int col = loc.getInt("col");
                        int num = loc.getInt("num");
                        positionIntent.putExtra("row", row);
                        positionIntent.putExtra("col", col);
                        positionIntent.putExtra("num", num);
                        Log.d("walleve_sdk", "position : " + this.positionJson);
                        // With no cached position map the search loop finds nothing and the intent
                        // carries no position_key.
                        JSONObject rs = this.positionJson != null ? new JSONObject(this.positionJson) : new JSONObject();

                        // find the position entry matching the cell, or else the index
                        Iterator<String> positionKeys = rs.keys();
                        while (positionKeys.hasNext()) {
                            String p_key = positionKeys.next();
                            JSONObject c = rs.getJSONObject(p_key);
                            int acol = c.getInt("y");
                            int arow = c.getInt("x");
                            int anum = c.getInt("index");
                            // Entries keep x as the row and y as the column; for row 1, col 2, an
                            // entry {"x":1,"y":2,"index":5} matches even if num is 4.
                            if (arow == row && acol == col) {
                                positionIntent.putExtra("position_key", p_key);
                                break;
                            }

                            // The first entry in key order that matches by cell or by index wins,
                            // and the search stops there.
                            if (anum == num) {
                                positionIntent.putExtra("position_key", p_key);
                                break;
                            }
                        }
                    } else {
                        // In 2.x mode keys other than local are copied as string extras along with
                        // the cached scene name.
                        positionIntent.putExtra(key, obj.getString(key));
                        positionIntent.putExtra("_scene", this.scene);
                    }
                }

                Log.d("walleve_sdk", "sdk Position run : " + Uri.decode(positionIntent.toUri(0)));

                if (ctx.get() != null) {
                    // Broadcasts may be handled off the app's UI flow, so delivery is posted to
                    // the main looper; pListener is checked again because release may clear it
                    // before the post runs.
                    Handler handler = new Handler(ctx.get().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            if (pListener != null) {
                                pListener.onExecutePosition(positionIntent);
                            }

                        }
                    });
                } else {
                    Log.e("walleve_sdk", " scene context is null ");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("walleve_sdk", "");
            }

        }
    }

    /**
     * Returns JSON with sceneid, _objhash, sceneinfo (the scene as a string) and, outside 1.6,
     * option; on an exception the partly filled object is returned.
     */
    private String queryScene() {
        // Cleared first so a failed or missing query leaves paging disabled instead of keeping the
        // previous scene's setting.
        this.isNeedPage = false;
        this.isNeedPlay = false;
        JSONObject msg = new JSONObject();

        try {
            if (this.ctx.get() != null) {
                msg.put("sceneid", this.pkg);
            }

            msg.put("_objhash", this.objhase);
            JSONObject scene;
            if (this.sceneListener != null) {
                String sceneStr = this.sceneListener.onQuery();
                if (TextUtils.isEmpty(sceneStr)) {
                    Log.w("walleve_sdk", "scene is null");
                }

                // Parsing errors here jump to the catch, so sceneinfo and option are then both
                // absent.
                scene = new JSONObject(sceneStr);
                this.scene = scene.getString("_scene");
                JSONObject cmd = scene.getJSONObject("_commands");
                // Three fixed commands, play, page and episode, are added to every scene,
                // replacing any with the same name.
                JSONArray play = new JSONArray();
                play.put("$P(_PLAY)");
                cmd.put("play", play);
                JSONArray page = new JSONArray();
                page.put("$P(_PAGE)");
                cmd.put("page", page);
                JSONArray episode = new JSONArray();
                episode.put("$P(_EPISODE)");
                cmd.put("episode", episode);
                // Only the presence of pageControl or playControl matters, not its value.
                if (cmd.has("pageControl")) {
                    this.isNeedPage = true;
                }

                if (cmd.has("playControl")) {
                    this.isNeedPlay = true;
                }

                scene.put("_commands", cmd);
                msg.put("sceneinfo", scene.toString());
            }

            // In 1.6 mode the position map is not queried, so positionJson keeps its earlier value
            // and notifyPosition matches against it.
            if (this.pListener != null && !isAi1_6) {
                this.positionJson = this.pListener.onQueryPosition();
                msg.put("option", this.positionJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("walleve_sdk", "add scene error : " + e.toString());
        }

        Log.e("walleve_duer", "the msg : " + msg.toString());
        return msg.toString();
    }
}
