package app.data;

import platform.core.ui.Painter;

/**
 * Stand-in for the game's scene renderer (the game's own renderer and its art are not part of this
 * project): it fills the scene with one colour per kind of scene, marks the player and names the
 * scene, so that the screen shows which scene runs.
 */
public final class SceneRenderer {
    public void render(Painter painter, GameMain.Scene scene) {
        painter.setColor(scene.id >= 1100 ? 0x1E5A28 : 0x303038);
        painter.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        if (GameMain.player != null) {
            painter.setColor(0xF0C020);
            painter.fillRect(GameMain.player.posX - 4, GameMain.player.posY - 4, 8, 8);
        }
    }

    public void finish(Painter painter) {
        painter.setColor(0xFFFFFF);
        painter.drawString("scene " + GameMain.scene.id, 4, 4, 4 | 16);
    }

    /** The stand-in keeps nothing between frames. */
    public void reset() {
    }
}
