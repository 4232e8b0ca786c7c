// Stand-in for support-dynamic-animation's android.support.animation.DynamicAnimation (not served
// by the registry): the animated view properties and start().
package android.support.animation;

import android.view.View;

public abstract class DynamicAnimation {

    public static final ViewProperty TRANSLATION_X = new ViewProperty() {
        @Override
        void setValue(View view, float value) {
            view.setTranslationX(value);
        }

        @Override
        float getValue(View view) {
            return view.getTranslationX();
        }
    };

    public abstract void start();

    public abstract static class ViewProperty {
        abstract void setValue(View view, float value);

        abstract float getValue(View view);
    }
}
