package app.screen;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import app.game.Analytics;
import app.game2.AdService;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import game.core.GameCore;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the game on the headless backend with OpenGL mocked, a 480x800 screen and input fed by
 * the tests. Taps are given in world units, y up.
 */
public final class Harness {

    /**
     * delta is static and shared by all tests, so a test that changes it must restore DELTA.
     */
    public static final float DELTA = 1 / 60f;
    public static float delta = DELTA;
    public static final Set<Integer> keys = new HashSet<>();
    static float touchX, touchY;
    static boolean touched;

    public static GameCore core;
    public static AdService game;

    static {
        // Made first, so the mocks set below take the place of what it installs.
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        // Nonzero handles and a passing compile and link status let shader programs, and so sprite
        // batches, be built on the mock.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        // Read on every call, so a change to delta takes effect from the next frame.
        when(graphics.getDeltaTime()).thenAnswer(i -> delta);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        when(input.getX()).thenAnswer(i -> (int) touchX);
        // Screen y runs down: a tap at y 28 is read as 772.
        when(input.getY()).thenAnswer(i -> (int) (800 - touchY));
        // True only for the single render inside tap.
        when(input.justTouched()).thenAnswer(i -> touched);
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.<Integer>getArgument(0)));
        Gdx.input = input;
    }

    /**
     * A new game with fresh saved progress, created on its loading screen.
     */
    public static LoadingScreen launch() {
        // Saved progress is reset and stored, so every test loads the same start.
        Analytics.gamesPlayed = 0;
        Analytics.coinCount = 0;
        Analytics.maxScore = 0;
        Analytics.maxJump = 0;
        Analytics.soundEnabled = true;
        Analytics.purchased = false;
        Analytics.rated = false;
        Analytics.upgrades = new boolean[][] {{false, false, true}, {false, true, false}};
        Analytics.save();
        // state is static and would otherwise carry over from the last test.
        MainScreen.state = 0;
        keys.clear();
        // A fresh mock per launch, so verify counts only this test's calls.
        core = mock(GameCore.class);
        game = new AdService(core);
        game.create();
        return (LoadingScreen) game.screen;
    }

    /**
     * A new game rendered through its loading screen, its five seconds passed, to the main menu.
     */
    public static MainMenuScreen start() {
        LoadingScreen loading = launch();
        // Moves the start back five seconds instead of rendering them frame by frame.
        loading.startTime -= 5000;
        while (game.screen == loading) {
            game.render();
        }
        return (MainMenuScreen) game.screen;
    }

    /**
     * From the main menu, taps Play and renders through the transition and the ready/go intro.
     */
    public static MainScreen play() {
        start();
        tap(233, 245);
        render(4);
        return (MainScreen) game.screen;
    }

    /**
     * From the main menu, raises the bar and taps the shop, then renders through the transition.
     */
    public static StoreScreen openStore() {
        start();
        tap(225, 28);
        render(1);
        tap(73, 66);
        render(1.1f);
        return assertInstanceOf(StoreScreen.class, game.screen);
    }

    /**
     * The store once its opening slide is over.
     */
    public static StoreScreen store() {
        StoreScreen store = openStore();
        render(3.1f);
        return store;
    }

    public static void tap(float x, float y) {
        touchX = x;
        touchY = y;
        touched = true;
        game.render();
        touched = false;
    }

    public static void render(float seconds) {
        // Frame count is seconds over delta, rounded: 1.1 s at 1/60 gives 66 frames.
        for (int i = 0; i < Math.round(seconds / delta); i++) {
            game.render();
        }
    }
}
