// Stand-in for HintCase assets' com.joanfuentes.hintcaseassets.hintcontentholders.HintContentHolder
// (not served by the registry): the base of the app's hint content.
package com.joanfuentes.hintcaseassets.hintcontentholders;

import com.joanfuentes.hintcase.ContentHolder;

public abstract class HintContentHolder extends ContentHolder {
}
