package com.lw.commonsdk.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.LanguageModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功  能：语言列表的item
 * A language that becomes selected is made the app's language; unselecting all of them gives the
 * app back the system's language. The watch is told afterwards from the app's locale.
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {
    /**
     * The language tag of each name the list shows, in the language's own writing.
     */
    private static final Map<String, String> LANGUAGE_TAGS = new HashMap<>();

    static {
        LANGUAGE_TAGS.put("English", "en");
        LANGUAGE_TAGS.put("한국어", "ko");
        LANGUAGE_TAGS.put("日本語", "ja");
        LANGUAGE_TAGS.put("Deutsch", "de");
        LANGUAGE_TAGS.put("Español", "es");
        LANGUAGE_TAGS.put("Français", "fr");
        LANGUAGE_TAGS.put("Italiano", "it");
        LANGUAGE_TAGS.put("Portugues", "pt");
        LANGUAGE_TAGS.put("العربية", "ar");
        LANGUAGE_TAGS.put("हिन्दी", "hi");
        LANGUAGE_TAGS.put("Polski", "pl");
        LANGUAGE_TAGS.put("P\u0443\u0441\u0441\u043a\u0438\u0439", "ru");
        LANGUAGE_TAGS.put("Nederlands", "nl");
        LANGUAGE_TAGS.put("Türk dili", "tr");
        LANGUAGE_TAGS.put("Orang indonesia", "id");
        LANGUAGE_TAGS.put("Česky", "cs");
        LANGUAGE_TAGS.put("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "he");
        LANGUAGE_TAGS.put("Slovenščina", "sl");
        LANGUAGE_TAGS.put("Maďarština", "hu");
        LANGUAGE_TAGS.put("Română", "ro");
        LANGUAGE_TAGS.put("中文简体", "zh-CN");
        LANGUAGE_TAGS.put("中文繁體", "zh-TW");
    }

    public LanguageAdapter() {
        super(R.layout.public_item_language);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageModel languageModel) {
        holder.setText(R.id.tv_type, languageModel.getName())
                .setVisible(R.id.iv_select, languageModel.isSelect());
    }

    /**
     * Replaces the item at index; when it is selected, its language becomes the app's language.
     */
    @Override
    public void setData(int index, LanguageModel data) {
        super.setData(index, data);
        String tag = LANGUAGE_TAGS.get(data.getName());
        if (data.isSelect() && tag != null) {
            applyLocale(Locale.forLanguageTag(tag));
        }
    }

    /**
     * Unselects every language, so the app follows the system's language again.
     */
    public void notifyItemChanged() {
        for (LanguageModel model : getData()) {
            model.setSelect(false);
        }
        applyLocale(Resources.getSystem().getConfiguration().locale);
        notifyDataSetChanged();
    }

    /**
     * Sets the default locale and the configuration of the screen and of the application, so
     * that text read from now on is in that language.
     */
    private void applyLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = getContext();
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
