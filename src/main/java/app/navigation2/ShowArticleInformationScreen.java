/*
 * Builds a ShowInformationFragment whose arguments hold an article id fixed at construction, with
 * a new Bundle written on each create call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;

public final class ShowArticleInformationScreen implements Creator<FragmentFactory, Fragment> {
    public final int articleId;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        int articleId = this.articleId;
        Fragment fragment = new ShowInformationFragment();
        Bundle bundle = new Bundle();
        // The id is written unconditionally under "article_id", so 0 is passed as a real value,
        // not treated as missing.
        bundle.putInt("article_id", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ShowArticleInformationScreen(int articleId) {
        this.articleId = articleId;
    }
}
