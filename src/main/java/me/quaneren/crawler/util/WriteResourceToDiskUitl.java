/*
 * Saves fetched pages and downloaded resources under the configured snapshot root. Both writers
 * build a path with getSavaPath and check it with checkedSaveFile before writing. An IOException
 * from any step is printed and does not reach the caller.
 */
package me.quaneren.crawler.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.quaneren.crawler.domain.Config;

import org.apache.commons.io.FileUtils;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * 将资源写入磁盘
 */
public class WriteResourceToDiskUitl {
    /**
     * 将静态资源内容写入磁盘
     *
     * @param url         静态资源地址
     * @param config      配置类信息
     * @param html        静态资源内容
     * @param pageId      页面id
     * @param pageCharset 页面编码
     */
    public static void writeFileToDisk(String url, Config config, String html, long pageId, String pageCharset) {
        try {
            FileUtils.writeStringToFile(checkedSaveFile(config, getSavaPath(config, url, pageId)), html, pageCharset);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File checkedSaveFile(Config config, String savePath) throws IOException {
        // Both paths are made canonical, so '..' segments are resolved before the comparison.
        // Path.startsWith matches whole name elements, so a sibling such as root2 is not inside
        // root.
        File base = new File(config.getSnapshot_root() + File.separator).getCanonicalFile();
        File target = new File(savePath).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("保存路径超出快照根目录: " + savePath);
        }
        return target;
    }

    private static boolean createParentFolders(String path) throws IOException {
        File dir = new File(path).getParentFile();
        return dir.exists() || dir.mkdirs();
    }

    private static String getSavaPath(Config config, String url, long pageId) {
        String urlWithoutProtocol = config.getHost().getHost_id() + "-" + UrlUtils.getDomain(config.getHost().getHost_index());
        String path;
        if (pageId != 0) {
            int lastIndex = url.lastIndexOf("/");
            String end = url.substring(0, lastIndex) + File.separator + pageId;
            path = config.getSnapshot_root() + File.separator + urlWithoutProtocol + File.separator + UrlUtils.removeProtocol(end);
        } else {
            path = config.getSnapshot_root() + File.separator + urlWithoutProtocol + File.separator + UrlUtils.removeProtocol(url);
        }
        // Removes every colon followed by digits, such as a port like :8080, anywhere in the path.
        path = path.replaceAll(":\\d+", "");
        return path;
    }

    /**
     * 下载网络上的静态资源
     *
     * @param url    静态资源地址
     * @param config 配置类信息
     */
    public static void writeFileFromWebToDisk(String url, Config config) {
        FileOutputStream out = null;
        String savePath = getSavaPath(config, url, 0);
        try {
            File saveFile = checkedSaveFile(config, savePath);
            // The path is checked and folders are created before the request, so a rejected path
            // triggers no fetch. ignoreContentType lets Jsoup accept non-HTML bodies, which are
            // written as raw bytes.
            createParentFolders(savePath);
            Connection.Response resultImageResponse = Jsoup.connect(url).ignoreContentType(true).execute();
            out = new FileOutputStream(saveFile);
            out.write(resultImageResponse.bodyAsBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
