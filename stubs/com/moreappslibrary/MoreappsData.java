// Stand-in for com.moreappslibrary.MoreappsData, the app maker's own more-apps library, which no
// registry serves. Written from this app's callers; it works: it fetches and parses a feed and
// saves the named images.
//
// Feed format (chosen here, the original one is not known): one <app> element per app, each with
// one child element per list, named like the getters:
//
//   <apps>
//     <app>
//       <appName>Word Game</appName>
//       <icon>icons/wordgame.png</icon>
//       <appLink>https://play.google.com/store/apps/details?id=com.example.word</appLink>
//       <campaignName>WordGame</campaignName>
//       <longDescription>...</longDescription>
//       <shortDescription>...</shortDescription>
//       <buttonText>Install</buttonText>
//       <bigBanner1>banners/wordgame.jpg</bigBanner1>
//       <installButtonColor>#FF5722</installButtonColor>
//       <installTextColor>#FFFFFF</installTextColor>
//     </app>
//   </apps>
//
// A missing element reads as "", so the lists stay parallel. icon and bigBanner1 are image URLs,
// absolute or relative to the feed's URL; their lists hold the file names (the URL's last path
// segment), under which the images are saved in filesDir, where the callers open them.
package com.moreappslibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class MoreappsData {
    private static final String TAG = "MoreappsData";

    private final ArrayList<String> appName = new ArrayList<>();
    private final ArrayList<String> icon = new ArrayList<>();
    private final ArrayList<String> appLink = new ArrayList<>();
    private final ArrayList<String> campaignName = new ArrayList<>();
    private final ArrayList<String> longDescription = new ArrayList<>();
    private final ArrayList<String> shortDescription = new ArrayList<>();
    private final ArrayList<String> buttonText = new ArrayList<>();
    private final ArrayList<String> bigBanner1 = new ArrayList<>();
    private final ArrayList<String> installButtonColor = new ArrayList<>();
    private final ArrayList<String> installTextColor = new ArrayList<>();
    /** The image URLs, resolved against the feed URL, for the images the call asked for. */
    private final ArrayList<URL> imageUrls = new ArrayList<>();

    private File dir;
    private volatile boolean ready;
    private volatile Thread worker;

    public MoreappsData(Activity activity) {
        dir = activity.getFilesDir();
    }

    /**
     * Fetches and parses the feed at url on a background thread, saves the images, then sets
     * getVAlBool. A failed fetch or parse leaves the lists empty and getVAlBool false.
     *
     * @param type the feed's kind ("icon" or "popupbanner"); the format is the same for both
     * @param icons 1 to save each app's icon
     * @param unused1 0 at every call; no caller reads what it would select
     * @param banners 1 to save each app's bigBanner1
     * @param unused2 0 at every call; no caller reads what it would select
     */
    public void getXMLString(Context context, String url, String type, int icons, int unused1,
            int banners, int unused2) {
        dir = context.getFilesDir();
        worker = new Thread(() -> {
            try {
                URL feed = new URL(url);
                NodeList apps;
                try (InputStream in = open(feed)) {
                    apps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                            .getElementsByTagName("app");
                }
                for (int i = 0; i < apps.getLength(); i++) {
                    Element app = (Element) apps.item(i);
                    appName.add(text(app, "appName"));
                    appLink.add(text(app, "appLink"));
                    campaignName.add(text(app, "campaignName"));
                    longDescription.add(text(app, "longDescription"));
                    shortDescription.add(text(app, "shortDescription"));
                    buttonText.add(text(app, "buttonText"));
                    installButtonColor.add(text(app, "installButtonColor"));
                    installTextColor.add(text(app, "installTextColor"));
                    icon.add(image(feed, text(app, "icon"), icons == 1));
                    bigBanner1.add(image(feed, text(app, "bigBanner1"), banners == 1));
                }
            } catch (Exception e) {
                Log.w(TAG, "More-apps feed not read: " + url, e);
                return;
            }
            download();
            // A closed parser does not report; its caller has stopped polling.
            if (worker == Thread.currentThread()) ready = true;
        });
        worker.start();
    }

    public boolean getVAlBool() {
        return ready;
    }

    /** Stops reporting the running fetch; the lists already read stay. */
    public void CloseParserMA() {
        worker = null;
    }

    /** Saves the images the last getXMLString call asked for again, on a background thread. */
    public void DownloadImageAgain(String type) {
        if (ready) new Thread(this::download).start();
    }

    public ArrayList<String> getAppName() {
        return appName;
    }

    public ArrayList<String> getIcon() {
        return icon;
    }

    public ArrayList<String> getAppLink() {
        return appLink;
    }

    public ArrayList<String> getCampaignName() {
        return campaignName;
    }

    public ArrayList<String> getLongDescription() {
        return longDescription;
    }

    public ArrayList<String> getShortDescription() {
        return shortDescription;
    }

    public ArrayList<String> getButtonText() {
        return buttonText;
    }

    public ArrayList<String> getBigBanner1() {
        return bigBanner1;
    }

    public ArrayList<String> getInstallButtonColor() {
        return installButtonColor;
    }

    public ArrayList<String> getInstallTextColor() {
        return installTextColor;
    }

    private static InputStream open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    private static String text(Element app, String name) {
        NodeList nodes = app.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** Returns the file name for an image value and, if save, queues its URL for download. */
    private String image(URL feed, String value, boolean save) {
        if (value.isEmpty()) return "";
        try {
            URL url = new URL(feed, value);
            if (save) imageUrls.add(url);
            return fileName(url);
        } catch (MalformedURLException e) {
            Log.w(TAG, "Bad image URL: " + value, e);
            return "";
        }
    }

    private static String fileName(URL url) {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Each image is written to a temporary file first, so a reader never sees half of it. */
    private synchronized void download() {
        for (URL url : imageUrls) {
            File file = new File(dir, fileName(url));
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = open(url); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                Log.w(TAG, "Image not saved: " + url, e);
                continue;
            }
            if (!part.renameTo(file)) Log.w(TAG, "Image not saved: " + file);
        }
    }
}
