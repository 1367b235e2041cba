/*
 * Resolves a stable identifier for this install and keeps copies in preferences and in an external
 * file that outlives the app's own data. getUuid prefers a signed-in Firebase uid, then the
 * preferences copy, then the external copy, and otherwise builds a new id according to flavor.
 * Below Android Q the external copy is a hidden file named "." plus the package name in the
 * external storage root. From Q on it is uuid.txt inside an app folder and a package folder under
 * a user-granted document tree URI held by AppSettings. The static fields firebaseUser and flavor
 * are shared by every call.
 */
package app.codec;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.DeviceInfo;
import com.free.base.helper.util.ExternalStorage;
import com.free.base.helper.util.FileUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.SerialInfo;
import com.free.base.helper.util.Utils;
import com.google.firebase.auth.FirebaseUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import logging.Logger;
import app.credit.AppSettings;

public class DeviceIdentity {
    /**
     * When non-null, its uid wins over every stored or generated id in getUuid.
     */
    private static FirebaseUser firebaseUser = null;
    /**
     * Decides how a fresh id is built in getUuid and whether "_" plus the flavor is appended to
     * it.
     */
    private static String flavor = "normal";

    /**
     * Uses the key package name plus ".uuid", the same key that readSavedUuid reads and
     * deleteExternalUuid removes.
     */
    public static void saveUuid(String newUuid) {
        PreferenceHelper.getInstance().putString(AppUtils.getPackageName() + ".uuid", newUuid);
    }

    /**
     * Returns early when no external copy is found, and in that case the preferences copy is also
     * left in place.
     */
    public static void deleteExternalUuid() {
        if (!hasExternalUuid()) {
            return;
        }

        if (isScopedStorage()) {
            try {
                // getUuidDocumentNode can return null; the resulting NullPointerException is
                // caught here and logged as a failure.
                boolean result = getUuidDocumentNode().delete();
                Logger.e("deleteExternal = " + result);
            } catch (Exception e) {
                Logger.d("deleteExternal = failed");
            }


        } else if (ExternalStorage.isAvailable()) {
            // Uses the same legacy path as hasExternalUuid, readUuidFile and writeUuidFile, so all
            // four must change together.
            File file = new File(ExternalStorage.getDirectory(), File.separator + "." + AppUtils.getPackageName());
            boolean exists = file.exists();
            boolean result = file.delete();
            Logger.e("deleteExternal = " + result + " exists = " + exists);
        }
        PreferenceHelper.getInstance().remove(AppUtils.getPackageName() + ".uuid");
    }

    /**
     * From Q on the answer depends only on the stored tree URI; with no URI saved the method
     * reports false without touching storage.
     */
    public static boolean hasExternalUuid() {
        if (isScopedStorage()) {
            String uriStr = AppSettings.getExternalUri();
            if (TextUtils.isEmpty(uriStr)) {
                return false;
            }
            Uri uri = Uri.parse(uriStr);
            return checkUuidUri(uri);
        }

        if (ExternalStorage.isAvailable()) {
            File file = new File(ExternalStorage.getDirectory(), File.separator + "." + AppUtils.getPackageName());
            return file.exists();
        }
        return false;
    }

    /**
     * Walks the app folder, then the package folder, then uuid.txt, returning false as soon as a
     * level is missing. A NullPointerException, for example when fromTreeUri gives null, is
     * swallowed and also ends in false. Below Q the method always returns false.
     */
    public static boolean checkUuidUri(Uri uri_) {
        if (isScopedStorage()) {
            Application app = Utils.getApp();
            DocumentFile documentNode = null;
            try {
                documentNode = DocumentFile.fromTreeUri(app, uri_);
                DocumentFile newDir = documentNode.findFile(AppUtils.getAppDirName());
                if (newDir != null && newDir.exists()) {
                    newDir = newDir.findFile(AppUtils.getPackageName());
                } else {
                    return false;
                }
                if (newDir != null && newDir.exists()) {
                    newDir = newDir.findFile("uuid.txt");
                } else {
                    return false;
                }
                if (newDir != null && newDir.exists()) {
                    return newDir.exists();
                } else {
                    return false;
                }
            } catch (NullPointerException ignored) {
            }

        }

        return false;
    }

    public static String readSavedUuid() {
        return PreferenceHelper.getInstance().getString(AppUtils.getPackageName() + ".uuid");
    }

    public static FirebaseUser getFirebaseUser() {
        if (null != firebaseUser) {
            Logger.e("FirebaseUser uid " + firebaseUser.getUid());
        }
        return firebaseUser;
    }


    /**
     * Builds one digit per Build field from the last decimal digit of its length, across 15
     * fields. For example, a six-character BRAND adds "6" and a twelve-character MODEL adds "2",
     * so the result is a 15-digit string.
     */
    private static String buildDeviceInfoKey() {
        String m_szDevIDShort = "" + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10)
                + (Build.FINGERPRINT.length() % 10) + (Build.HARDWARE.length() % 10);
        return m_szDevIDShort;
    }

    /**
     * Hashes the serial, Android ID, MAC address and the Build-length digits with MD5 and returns
     * upper-case hex. If MD5 is unavailable, the result is an empty string.
     */
    private static String generateDeviceHash() {
        String hash = "";

        String macSerial;
        String utmSource = SerialInfo.getSerial();
        String androidID = DeviceInfo.getAndroidId();

        try {
            macSerial = DeviceInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            // A fixed placeholder stands in for the MAC so the hash can still be computed when
            // reading it fails.
            macSerial = "macAddress";
        }
        String keyStr = utmSource + androidID + macSerial + buildDeviceInfoKey();
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(keyStr.getBytes(), 0, keyStr.length());
            byte[] bytes = digester.digest();
            for (byte b : bytes) {
                int v = b & 0xFF;
                if (v < 0xF) hash += "0";
                hash += Integer.toHexString(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash.toUpperCase();
    }

    public static String getUuid() {

        // The Firebase uid is returned as is and is never written to preferences or to external
        // storage.
        if (getFirebaseUser() != null) {
            if (flavor.equals("ci")) {
                return getFirebaseUser().getUid() + "_" + flavor;
            } else return getFirebaseUser().getUid();
        }

        String savedUuid = readSavedUuid();
        if (TextUtils.isEmpty(savedUuid)) {
            // The external copy restores the id when the preferences copy is gone, for example
            // after the app's data was cleared while the external file survived.
            savedUuid = readUuidFile();
        }

        if (TextUtils.isEmpty(savedUuid)) {
            // In flavors "c1" and "ci", Android O and later use the Android ID and older versions
            // a random UUID; "ci" also appends "_ci". Every other flavor uses the device hash.
            if (flavor.equals("c1")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    savedUuid = DeviceInfo.getAndroidId();
                } else {
                    savedUuid = UUID.randomUUID().toString();
                }
            } else if (flavor.equals("ci")) {
                savedUuid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        DeviceInfo.getAndroidId() : UUID.randomUUID().toString();
                savedUuid += "_" + flavor;
            } else {
                savedUuid = generateDeviceHash();
            }

            saveUuid(savedUuid);
        }
        // Runs on every call: it rewrites the preferences copy and creates an external copy when
        // none exists yet.
        saveUuidAndSync(savedUuid, false);
        return savedUuid;
    }


    /**
     * Returns null when a folder level is missing or on any exception; readUuidFile calls it only
     * after hasExternalUuid has confirmed the file.
     */
    @Nullable
    private static DocumentFile getUuidDocumentNode() {
        Uri uri_ = Uri.parse(AppSettings.getExternalUri());
        Application app = Utils.getApp();
        try {
            DocumentFile documentNode = DocumentFile.fromTreeUri(app, uri_);
            DocumentFile newDir = documentNode.findFile(AppUtils.getAppDirName());
            if (newDir != null && newDir.exists()) {
                newDir = newDir.findFile(AppUtils.getPackageName());
            } else return null;
            if (newDir != null && newDir.exists()) {
                return newDir.findFile("uuid.txt");
            } else return null;
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String readUuidFile() {
        if (hasExternalUuid()) {
            if (isScopedStorage()) {
                StringBuilder text = new StringBuilder();
                DocumentFile node = getUuidDocumentNode();
                Uri file = node.getUri();
                // An empty or unreadable file leaves text empty, so getUuid treats it as missing
                // and generates a new id.
                if (node.length() > 0L && node.canRead()) {
                    ContentResolver contentResolver = Utils.getApp().getContentResolver();
                    try (InputStream inputStream = contentResolver.openInputStream(file);
                         BufferedReader reader = new BufferedReader(
                                 new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                        String line;
                        // Lines are joined with no separator, so a trailing newline in the file
                        // never becomes part of the id.
                        while ((line = reader.readLine()) != null) {
                            text.append(line);
                        }
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                }
                return text.toString();
            }

            if (ExternalStorage.isAvailable()) {
                File file = new File(ExternalStorage.getDirectory(),
                        File.separator + "." + AppUtils.getPackageName());
                return FileUtils.readText(file);
            }
        }
        return "";
    }

    /**
     * Q is API level 29; saveUuidAndSync makes the same version check directly.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    private static void writeUuidScoped(String uuid) {
        // Writes only when a tree URI is stored and the saved external choice equals 1; otherwise
        // the call does nothing.
        if (AppSettings.hasExternalUri() && AppSettings.getExternalChoice() == 1) {
            try {
                Uri uri_ = Uri.parse(AppSettings.getExternalUri());
                DocumentFile documentNode = DocumentFile.fromTreeUri(Utils.getApp(), uri_);
                DocumentFile newDir = documentNode.findFile(AppUtils.getAppDirName());
                // Any missing level of app folder, package folder or uuid file is created,
                // mirroring the path that checkUuidUri walks.
                if (newDir == null || !newDir.exists()) {
                    newDir = documentNode.createDirectory(AppUtils.getAppDirName());
                }
                DocumentFile packageDir = newDir.findFile(AppUtils.getPackageName());
                if (packageDir == null || !packageDir.exists()) {
                    packageDir = newDir.createDirectory(AppUtils.getPackageName());
                }
                DocumentFile uuidFile = packageDir.findFile("uuid.txt");
                if (uuidFile == null || !uuidFile.exists()) {
                    uuidFile = packageDir.createFile("text/plain", "uuid");
                }

                // If the file can't be written, the method gives up quietly; other failures are
                // logged and never thrown.
                if (!uuidFile.canWrite()) return;
                ContentResolver contentResolver = Utils.getApp().getContentResolver();
                OutputStream outputStream = contentResolver.openOutputStream(uuidFile.getUri(), "w");
                Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                writer.write(uuid);
                writer.flush();
                writer.close();
                outputStream.close();
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }

    /**
     * Passing flagAll as true forces an external write even when a copy already exists, replacing
     * its contents; with false, an existing external copy is kept.
     */
    public static void saveUuidAndSync(String uuid, boolean flagAll) {
        saveUuid(uuid);

        if ((flagAll || !hasExternalUuid())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                writeUuidScoped(uuid);
            } else {
                writeUuidFile(uuid);
            }
        }
    }

    /**
     * This is the pre-Q path; it does nothing when external storage is unavailable.
     */
    public static void writeUuidFile(String uuid) {
        if (ExternalStorage.isAvailable()) {
            File file = new File(ExternalStorage.getDirectory(),
                    File.separator + "." + AppUtils.getPackageName());
            FileUtils.writeText(file, uuid);
        }
    }
}
