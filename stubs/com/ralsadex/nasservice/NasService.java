// Stand-in for the firmware NAS service (binder "tcl_nas_service"): serves a folder of this machine
// as the NAS at this machine's own addresses, each subfolder a share; checks the user and password
// it decrypts with its own RSA key; a mount (share names not case-sensitive, as on SMB) answers the
// share's local path.
package com.ralsadex.nasservice;

import android.os.Binder;
import android.os.Parcel;
import android.util.Base64;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

public class NasService extends Binder {
    public static final String NAME = "tcl_nas_service";
    public static final String DESCRIPTOR = "android.tcl.INasService";
    public static final int MOUNT = 1;
    public static final int UMOUNT = 2;
    public static final int LIST_MOUNT = 4;
    public static final int LIST_DIR = 7;
    public static final int KEY_EXCHANGE = 8;
    /** Mount replies besides 0 (mounted): the share is mounted already; no more mounts allowed. */
    public static final int STATUS_ALREADY_MOUNTED = 1000;
    public static final int STATUS_MOUNT_COUNT_EXCEEDED = 1001;
    /** NTSTATUS codes of the SMB client. */
    public static final int STATUS_LOGON_FAILURE = 0xC000006D;
    public static final int STATUS_HOST_UNREACHABLE = 0xC000023D;
    public static final int STATUS_BAD_NETWORK_NAME = 0xC00000CC;
    public static final int STATUS_NOT_FOUND = 0xC0000225;

    private final File root;
    private final String user;
    private final String password;
    private final int maxMounts;
    private final KeyPair keys;
    private final List<String> mounts = new ArrayList<>();

    public NasService(File root, String user, String password, int maxMounts) {
        this.root = root;
        this.user = user;
        this.password = password;
        this.maxMounts = maxMounts;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keys = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each call must carry DESCRIPTOR, and any code other than the five handled below returns
     * false without reaching super.onTransact, so this stub does not answer the built-in
     * transactions, such as the interface query, that android.os.Binder answers itself.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case KEY_EXCHANGE:
                data.readString();
                reply.writeString("-----BEGIN PUBLIC KEY-----\n"
                        + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT).trim()
                        + "\n-----END PUBLIC KEY-----");
                return true;
            case LIST_DIR: {
                String site = data.readString();
                int status = check(site, data.readString(), data.readString());
                reply.writeStringArray(status == 0 ? shares() : null);
                reply.writeInt(status);
                reply.writeString(Integer.toHexString(status));
                return true;
            }
            case MOUNT: {
                String remote = data.readString();
                String encUser = data.readString();
                String encPassword = data.readString();
                String share = data.readString();
                data.readInt();
                data.readInt();
                String host = remote.startsWith("//") ? remote.substring(2, remote.indexOf('/', 2)) : "";
                String path = null;
                int status = check(host, encUser, encPassword);
                if (status == 0) {
                    String name = null;
                    for (String each : shares()) {
                        name = each.equalsIgnoreCase(share) ? each : name;
                    }
                    if (name == null) {
                        status = STATUS_BAD_NETWORK_NAME;
                    } else {
                        path = new File(root, name).getAbsolutePath();
                        synchronized (mounts) {
                            if (mounts.contains(path)) {
                                status = STATUS_ALREADY_MOUNTED;
                            } else if (mounts.size() >= maxMounts) {
                                status = STATUS_MOUNT_COUNT_EXCEEDED;
                                path = null;
                            } else {
                                mounts.add(path);
                            }
                        }
                    }
                }
                reply.writeString(path);
                reply.writeInt(status);
                return true;
            }
            case LIST_MOUNT:
                synchronized (mounts) {
                    reply.writeStringArray(mounts.toArray(new String[0]));
                }
                return true;
            case UMOUNT: {
                String local = data.readString();
                data.readString();
                data.readInt();
                boolean removed;
                synchronized (mounts) {
                    removed = mounts.remove(local);
                }
                reply.writeInt(removed ? 0 : STATUS_NOT_FOUND);
                return true;
            }
            default:
                return false;
        }
    }

    /** The share names: the subfolders of the NAS folder, sorted. */
    private String[] shares() {
        File[] dirs = root.listFiles(File::isDirectory);
        String[] names = new String[dirs == null ? 0 : dirs.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = dirs[i].getName();
        }
        Arrays.sort(names);
        return names;
    }

    /** 0 when host is this machine and the encrypted user and password are right; else the NTSTATUS. */
    private int check(String host, String encUser, String encPassword) {
        if (!isThisMachine(host)) {
            return STATUS_HOST_UNREACHABLE;
        }
        return user.equals(decrypt(encUser)) && password.equals(decrypt(encPassword)) ? 0 : STATUS_LOGON_FAILURE;
    }

    private static boolean isThisMachine(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
