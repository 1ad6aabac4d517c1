/*
 * Lets the tween engine read and write Sprite properties by numeric tween type: 1 position, 2
 * center, 3 scale, 4 rotation, 5 opacity and 6 rgb. getValues fills the array with current values
 * and returns how many it wrote, and setValues applies interpolated values in the same order.
 */
package game.core;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Object> {

    /**
     * Returns the values of Tweens requested for the Sprite object.
     */
    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        // Most types write two values; rotation and opacity change this to 1, rgb to 3, and an
        // unknown type to -1.
        int result = 2;

        Sprite s = (Sprite) target;
        switch (tweenType) {
        case 1: // position
            returnValues[0] = s.getX();
            returnValues[1] = s.getY();
            break;

        // For a sprite at x = 100 that is 40 wide this reports 120, and setValues with 120 puts x
        // back at 100.
        case 2: // center position
            returnValues[0] = s.getX() + s.getWidth() / 2f;
            returnValues[1] = s.getY() + s.getHeight() / 2f;
            break;

        case 3: // scale
            returnValues[0] = s.getScaleX();
            returnValues[1] = s.getScaleY();
            break;

        case 4: // rotation
            returnValues[0] = s.getRotation();
            result = 1;
            break;

        case 5: // opacity
            returnValues[0] = s.getColor().a;
            result = 1;
            break;

        case 6: // rgb
            returnValues[0] = s.getColor().r;
            returnValues[1] = s.getColor().g;
            returnValues[2] = s.getColor().b;
            result = 3;
            break;

        default:
            assert false;
            result = -1;
            break;
        }

        return result;
    }

    /**
     * Sets values of the Tweens passed for Sprite object.
     */
    @Override
    public final void setValues(Object target, int tweenType,
            float[] newValues) {
        Sprite s = (Sprite) target;

        switch (tweenType) {
        case 1: // position
            s.setPosition(newValues[0], newValues[1]);
            break;

        case 2: // center position
            s.setPosition(newValues[0] - s.getWidth() / 2f, newValues[1]
                    - s.getHeight() / 2f);
            break;

        case 3: // scale
            s.setScale(newValues[0], newValues[1]);
            break;

        case 4: // rotation
            s.setRotation(newValues[0]);
            break;

        case 5: // opacity
            Color opacity = s.getColor();
            // Only alpha changes; the current r, g and b are kept, and setColor applies the
            // result.
            opacity.set(opacity.r, opacity.g, opacity.b, newValues[0]);
            s.setColor(opacity);
            break;

        case 6: // rgb
            Color c = s.getColor();
            c.set(newValues[0], newValues[1], newValues[2], c.a);
            s.setColor(c);
            break;

        default:
            assert false;
            break;
        }
    }
}
