package photoframe.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.onexlabs.birthday.photoframes.ShareImage;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Shares one saved JPEG through a content URI built from the provider's configured roots.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareImage activity;
    public final String[] filePaths;
    public final int index;

    // Конструктор извне обеспечивает путь к файлу и позицию в списке
    public ShareClickListener(ShareImage activity, String[] filePaths, int index) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        File photoFile = new File(filePaths[index]);
        y.g_2 pathStrategy = FileProvider.a(activity, "com.onexlabs.birthday.photoframes");
        String canonicalPath;
        try {
            // The canonical path resolves links and "..", so the prefix test compares real
            // locations.
            canonicalPath = photoFile.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
        }
        // Ищем самый длинный настроенный корень, содержащий файл
        Map.Entry mostSpecific = null;
        for (Map.Entry root : (Set<Map.Entry>) pathStrategy.b.entrySet()) {
            String rootPath = ((File) root.getValue()).getPath();
            // The longest matching root wins, e.g. /a/b/img beats /a/b for /a/b/img/x.jpg.
            if (canonicalPath.startsWith(rootPath)
                    && (mostSpecific == null || rootPath.length() > ((File) mostSpecific.getValue()).getPath().length())) {
                mostSpecific = root;
            }
        }
        // A file outside every configured root cannot be shared and throws.
        if (mostSpecific == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
        }
        String rootPath = ((File) mostSpecific.getValue()).getPath();
        boolean endsWithSlash = rootPath.endsWith("/");
        int rootLength = rootPath.length();
        // Skips the separator after the root, e.g. root /a/b and file /a/b/x.jpg give x.jpg.
        String relativePath = canonicalPath.substring(!endsWithSlash ? rootLength + 1 : rootLength);
        // The root name is fully encoded, while slashes in the relative path are kept.
        String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri contentUri = new Uri.Builder().scheme("content").authority(pathStrategy.a).encodedPath(encodedPath).build();
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
