/*
 * Request callback for the app list, with behaviour fixed by a mode. In mode 0, handleResponse
 * cuts a section out of the first page's text and stores eight fields in AppListFragment through
 * its setters. It also turns any matched list items into maps appended to the fragment's lists,
 * then sends a follow-up request built from those fields to AppListResultHandler. In any other
 * mode, it sends the same kind of request with whatever the fragment's getters return, and the
 * reply goes to AppListLoadMoreHandler. Markers, map keys, URL parts and header names are held as
 * hex strings and decoded on each use.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;
import android.webkit.WebSettings;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.HashMap;

import http.HttpRequest;

public final class AppListTask extends RequestTask {
    /**
     * 0 marks a first-page load that parses the response and refreshes; any other value marks a
     * load-more that only sends the request.
     */
    public final int mode;
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListTask(AppListFragment fragment, FragmentAppListBinding binding, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    public final void handleResponse(String response) {
        switch (mode) {
            case 0:
                // Any exception in this block prints its stack trace and returns. The follow-up
                // request is then not sent, and onFailure is not called.
                try {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a detached fragment ends here through the catch.
                    fragment.requireContext();
                    // The later field lookups search this section rather than the whole response,
                    // except for pg, t and k.
                    String section = com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, decodeHexXor("72454d5b414b5057181059535f1b5704"), decodeHexXor("fd255c2e294e"));
                    fragment.requireContext();
                    String lx = com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("331d42094b"), decodeHexXor("38"));
                    fragment.setLx(lx);
                    fragment.requireContext();
                    String fid = com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("3317595b154b"), decodeHexXor("38"));
                    fragment.setFid(fid);
                    fragment.requireContext();
                    String uid = com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("33044a5b154b4b"), decodeHexXor("335d"));
                    fragment.setUid(uid);
                    fragment.requireContext();
                    fragment.requireContext();
                    // pg is found in two steps: a name is cut from the section and given a fixed
                    // suffix, and that combined marker locates the value in the full response. t
                    // and k below follow the same pattern with their own suffix.
                    String pg = com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("330141164b"), decodeHexXor("38")) + decodeHexXor("344b"), decodeHexXor("2f"));
                    fragment.setPg(pg);
                    fragment.requireContext();
                    String rep = com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("33034143014b4b"), decodeHexXor("335d"));
                    fragment.setRep(rep);
                    fragment.requireContext();
                    fragment.requireContext();
                    String t = com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("3305054b"), decodeHexXor("38")) + decodeHexXor("344b4b51"), decodeHexXor("33"));
                    fragment.setT(t);
                    fragment.requireContext();
                    fragment.requireContext();
                    String k = com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("331a1a4b"), decodeHexXor("38")) + decodeHexXor("344b4b51"), decodeHexXor("33"));
                    fragment.setK(k);
                    fragment.requireContext();
                    String up = com.gyf.immersionbar.ImmersionHelpers.substringBetween(section, decodeHexXor("330453014b"), decodeHexXor("38"));
                    fragment.setUp(up);
                    // Item parsing has its own catch, so a bad item list is printed and skipped
                    // while the follow-up request still goes out.
                    try {
                        if (response.contains(decodeHexXor("280e5b490015595b4456184919594c0e1b594c485f555e5741064a"))) {
                            // The response is narrowed twice and then split on the same marker the
                            // contains check looked for, so each piece holds the text of one item.
                            String[] items = com.gyf.immersionbar.ImmersionHelpers.substringBetween(com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, decodeHexXor("280e5b49001f5b0f49125f555e5741064a"), ""), decodeHexXor("280e5b490015595b4456184919594c0e1b594c485f555e5741064a"), "").split(decodeHexXor("280e5b490015595b4456184919594c0e1b594c485f555e5741064a"));
                            if (items.length != 0) {
                                for (String item : items) {
                                    // Each item becomes a raw map with four entries: three are cut
                                    // from the item text and the fourth is a fixed string.
                                    HashMap map = new HashMap();
                                    map.put(decodeHexXor("7d5c5a"), com.gyf.immersionbar.ImmersionHelpers.substringBetween(item, decodeHexXor("7655545e5a434b4c4d5c0819514812"), decodeHexXor("3d")));
                                    map.put(decodeHexXor("7a595a5e6c685b56"), com.gyf.immersionbar.ImmersionHelpers.substringBetween(item, decodeHexXor("280e5b490015595b445618491259535f5d595a5e114a"), decodeHexXor("280e5b49")));
                                    map.put(decodeHexXor("7d5b"), com.gyf.immersionbar.ImmersionHelpers.substringBetween(item, decodeHexXor("280b171e4c41550d49"), decodeHexXor("36")));
                                    map.put(decodeHexXor("604b525e"), decodeHexXor("f3336d0a346a0b2f6c142d413b264735095b05174b07115f163350"));
                                    fragment.getFolder().add(map);
                                }
                                // Runs once after the loop and appends the fragment's whole folder
                                // list to its listmap.
                                fragment.getListmap().addAll(fragment.getFolder());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The URL takes a piece cut from fragment.getStr() between two markers and
                    // wraps it in a fixed prefix and suffix. The header carries the device's
                    // default WebView user agent.
                    HttpRequest request = new HttpRequest();
                    request.url = decodeHexXor("7c4a5652") + com.gyf.immersionbar.ImmersionHelpers.substringBetween(fragment.getStr(), decodeHexXor("7c4a5652"), decodeHexXor("3a1b5a5414")) + decodeHexXor("3a1b5a54141f59535f5e544b41525d5d4f00084e4e");
                    request.addHeader(decodeHexXor("41704041093a70545d4c"), WebSettings.getDefaultUserAgent(fragment.context));
                    request.addParam(decodeHexXor("7842"), fragment.getLx());
                    request.addParam(decodeHexXor("72595b"), fragment.getFid());
                    request.addParam(decodeHexXor("614a5b"), fragment.getUid());
                    request.addParam(decodeHexXor("6441"), fragment.getPg());
                    request.addParam(decodeHexXor("664143"), fragment.getRep());
                    request.addParam(decodeHexXor("60"), fragment.getT());
                    request.addParam(decodeHexXor("7f"), fragment.getK());
                    request.addParam(decodeHexXor("6153"), fragment.getUp());
                    // The reply goes to AppListResultHandler, which is given this task.
                    request.build().execute(new AppListResultHandler(this));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Load-more path. It does not use the response, and it rebuilds the request from the
            // fragment's getters, so it depends on the values an earlier mode-0 response stored.
            default:
                try {
                    fragment.requireContext();
                    com.gyf.immersionbar.ImmersionHelpers.substringBetween(response, decodeTextAlt("526d65736963787f3038717b77337f2c"), decodeTextAlt("dd0d74060166"));
                    HttpRequest request = new HttpRequest();
                    request.url = decodeTextAlt("5c627e7a") + com.gyf.immersionbar.ImmersionHelpers.substringBetween(fragment.getStr(), decodeTextAlt("5c627e7a"), decodeTextAlt("1a33727c3c")) + decodeTextAlt("1a33727c3c37717b77767c63697a75756728206666");
                    request.addHeader(decodeTextAlt("615868692112587c7564"), WebSettings.getDefaultUserAgent(fragment.context));
                    request.addParam(decodeTextAlt("586a"), fragment.getLx());
                    request.addParam(decodeTextAlt("527173"), fragment.getFid());
                    request.addParam(decodeTextAlt("416273"), fragment.getUid());
                    request.addParam(decodeTextAlt("4469"), fragment.getPg());
                    request.addParam(decodeTextAlt("46696b"), fragment.getRep());
                    request.addParam(decodeTextAlt("40"), fragment.getT());
                    request.addParam(decodeTextAlt("5f"), fragment.getK());
                    request.addParam(decodeTextAlt("417b"), fragment.getUp());
                    request.build().execute(new AppListLoadMoreHandler(this));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String s) {
        String hexChars = "0123456789abcdef";
        try {
            // Each byte takes two hex digits, so an odd trailing digit is ignored. indexOf gives
            // -1 for any character outside lowercase hex, which produces an unintended byte
            // instead of an exception.
            int length = s.length() / 2;
            char[] hexDigits = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = hexChars.indexOf(hexDigits[i * 2]) << 4;
                int lowNibble = hexChars.indexOf(hexDigits[(i * 2) + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            // Empty input leaves a zero-length array, so bytes[0] throws and the catch returns an
            // empty string. Example: "1414" gives 0x14 and 0x14, the first becomes 0x14^0x14 =
            // 0x00, and the second becomes 0x00^0x14^0x56 = 0x42.
            byte firstByte = bytes[0];
            bytes[0] = (byte) (firstByte ^ 0x14);
            int i = 1;
            while (i < length) {
                // bytes[i - 1] already holds the decoded previous byte, so changing one input
                // byte changes every later output.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 0x56);
                i++;
            }
            // The bytes are read as UTF-8, so a sequence that is not valid UTF-8 becomes
            // replacement characters rather than an error.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same scheme as decodeHexXor with a different key.
    public static String decodeTextAlt(String s) {
        String hexChars = "0123456789abcdef";
        try {
            int length = s.length() / 2;
            char[] hexDigits = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = hexChars.indexOf(hexDigits[i * 2]) << 4;
                int lowNibble = hexChars.indexOf(hexDigits[(i * 2) + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            byte firstByte = bytes[0];
            // The keys differ from decodeHexXor: 0x34 for the first byte and 0x7e in the chain.
            // Example: "3434" gives 0x34^0x34 = 0x00, then 0x00^0x34^0x7e = 0x4a.
            bytes[0] = (byte) (firstByte ^ 0x34);
            int i = 1;
            while (i < length) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 0x7e);
                i++;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        // Only mode 0 resets the view: the refresh is ended as failed, the layout is shown
        // and the list hidden. A load-more only ends as failed.
        switch (this.mode) {
            case 0:
                binding.srl.finishRefresh(false);
                binding.layout.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                break;
            default:
                this.binding.srl.finishLoadMore(false);
                break;
        }
    }

    @Override
    public final void onSuccess(int code, Object result) {
        switch (this.mode) {
            case 0:
                handleResponse((String) result);
                break;
            default:
                handleResponse((String) result);
                break;
        }
    }
}
