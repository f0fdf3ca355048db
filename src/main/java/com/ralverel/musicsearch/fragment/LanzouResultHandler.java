/*
 * Parses a page response for AppListLanzouFragment and sends the request that fetches the list
 * data. In mode 0 it cuts a section out of the page and reads eight values from that section or
 * from markers built from it. It stores them on the fragment, turns any folder blocks into maps
 * appended to listmap, and posts the values to a URL taken from the fragment's stored str. Other
 * modes use nothing from the response and post the stored values again, so they depend on an
 * earlier mode 0 pass.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.HashMap;

import http.HttpRequest;

/**
 * Mode 0 reads the page, stores its fields on the fragment and sends a follow-up request handled
 * by LanzouFirstPageHandler. Any other mode sends the same request from the stored fields and hands
 * it to LanzouLoadMoreHandler.
 */
public final class LanzouResultHandler extends RequestTask {
	/**
	 * 0 selects the full page parse and refresh-style failure handling; any other value selects
	 * load-more.
	 */
	public final int mode;
	public final AppListLanzouFragment fragment;
	public final FragmentAppListBinding binding;

	public LanzouResultHandler(AppListLanzouFragment fragment, FragmentAppListBinding binding, int mode) {
		super(1);
		this.mode = mode;
		this.fragment = fragment;
		this.binding = binding;
	}

	// Decodes a hex string whose bytes are XOR-chained with a fixed key; the first byte is kept as is
	public static String decodeHexXor(String hex) {
		// Unlike decodeTextAlt, this leaves the first byte raw, so an empty string decodes to ""
		// without an exception. An odd trailing hex digit is dropped.
		try {
			int l = hex.length() / 2;
			char[] c = hex.toCharArray();
			byte[] bs = new byte[l];
			for (int i = 0; i < l; i++)
				bs[i] = (byte) (("0123456789abcdef").indexOf(c[2 * i]) << 4
						| ("0123456789abcdef").indexOf(c[2 * i + 1]));
			// Each byte is XORed with the previous, already decoded byte and 95.
			for (int i = 1; i < bs.length; i++)
				bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ 95);
			return new String(bs, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Decodes a hex string whose bytes are XOR-chained with a fixed key
	public static String decodeTextAlt(String text) {
		// An empty string throws at bs[0], which is caught, and "" is returned.
		try {
			int l = text.length() / 2;
			char[] c = text.toCharArray();
			byte[] bs = new byte[l];
			for (int i = 0; i < l; i++)
				bs[i] = (byte) (("0123456789abcdef").indexOf(c[2 * i]) << 4
						| ("0123456789abcdef").indexOf(c[2 * i + 1]));
			bs[0] ^= 45;
			for (int i = 1; i < bs.length; i++)
				bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ 24);
			return new String(bs, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void parseResponse(String response) {
		switch (mode) {
		case 0:
			try {
				String value, section;
				// requireContext() aborts the parsing when the fragment is no longer attached
				fragment.requireContext();
				// section is the part of the page between two fixed markers. Most fields below are
				// the text between a field marker and a terminator inside it.
				section = ImmersionHelpers.substringBetween(response, decodeHexXor("664c44524842595e1119505a56125e0d"),
						decodeHexXor("e92c55272047"));
				fragment.requireContext();
				AppListLanzouFragment.setLinkType(fragment,
						ImmersionHelpers.substringBetween(section, decodeHexXor("27144b0042"), decodeHexXor("2c")));
				fragment.requireContext();
				AppListLanzouFragment.setFolderId(fragment,
						ImmersionHelpers.substringBetween(section, decodeHexXor("271e50521c42"), decodeHexXor("2c")));
				fragment.requireContext();
				AppListLanzouFragment.setUserId(fragment,
						ImmersionHelpers.substringBetween(section, decodeHexXor("270d43521c4242"), decodeHexXor("2754")));
				fragment.requireContext();
				fragment.requireContext();
				// This start marker is built from section, so section must be extracted before it.
				value = ImmersionHelpers.substringBetween(response,
						ImmersionHelpers.substringBetween(section, decodeHexXor("2708481f42"), decodeHexXor("2c")) + decodeHexXor("2042"),
						decodeHexXor("3b"));
				AppListLanzouFragment.setPage(fragment, value);
				fragment.requireContext();
				AppListLanzouFragment.setReply(fragment,
						ImmersionHelpers.substringBetween(section, decodeHexXor("270a484a084242"), decodeHexXor("2754")));
				fragment.requireContext();
				fragment.requireContext();
				// Title and key use a two-step lookup. A name found in section, plus a suffix,
				// becomes the start marker that is searched for in the whole response.
				value = ImmersionHelpers.substringBetween(response,
						ImmersionHelpers.substringBetween(section, decodeHexXor("270c0c42"), decodeHexXor("2c"))
								+ decodeHexXor("20424258"),
						decodeHexXor("27"));
				AppListLanzouFragment.setTitle(fragment, value);
				fragment.requireContext();
				fragment.requireContext();
				value = ImmersionHelpers.substringBetween(response,
						ImmersionHelpers.substringBetween(section, decodeHexXor("27131342"), decodeHexXor("2c"))
								+ decodeHexXor("20424258"),
						decodeHexXor("27"));
				AppListLanzouFragment.setKey(fragment, value);
				fragment.requireContext();
				AppListLanzouFragment.setParentId(fragment,
						ImmersionHelpers.substringBetween(section, decodeHexXor("270d5a0842"), decodeHexXor("2c")));
				// Folder parsing has its own try, so a failure here still lets the follow-up
				// request be sent.
				try {
					String text = response, separator = decodeHexXor("3c075240091c50524d5f11401050450712504541565c575e480f43");
					// Without the separator the page has no folder blocks, and nothing is added to
					// the lists.
					if (text.contains(separator)) {
						text = ImmersionHelpers.substringBetween(response, decodeHexXor("3c07524009165206401b565c575e480f43"), "");
						text = ImmersionHelpers.substringBetween(text, decodeHexXor("3c075240091c50524d5f11401050450712504541565c575e480f43"), "");
						// String.split treats the separator as a regular expression and drops
						// trailing empty pieces. Each remaining piece is read as one entry.
						String[] items = text.split(decodeHexXor("3c075240091c50524d5f11401050450712504541565c575e480f43"));
						if (items.length != 0) {
							for (String item : items) {
								// Each entry gets four keys: three read from its piece of markup
								// and one fixed value that every entry shares.
								HashMap<String,Object> map = new HashMap<String,Object>();
								map.put(decodeHexXor("695553"), ImmersionHelpers.substringBetween(item, decodeHexXor("625c5d57534a42454455011058411b"), decodeHexXor("29")));
								map.put(decodeHexXor("6e5053576561525f"), ImmersionHelpers.substringBetween(item, decodeHexXor("3c075240091c50524d5f11401b505a56545053571843"),decodeHexXor("3c075240")));
								map.put(decodeHexXor("6952"), ImmersionHelpers.substringBetween(item, decodeHexXor("3c021e1745485c0440"),decodeHexXor("22")));
								map.put(decodeHexXor("74425b57"), decodeHexXor("e73a64033d630226651d2448322f4e3c00520c1e420e18561f3a59"));
								AppListLanzouFragment.getFolder(fragment).add(map);
							}
							// Entries collect in the fragment's folder list first and are appended
							// to listmap in one step after the loop.
							AppListLanzouFragment.getListmap(fragment).addAll(AppListLanzouFragment.getFolder(fragment));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The URL is the part of the fragment's str between two markers, with both markers
				// put back and more path added after the end marker.
				HttpRequest request = new HttpRequest();
				request.url = decodeHexXor("68435f5b")
						+ ImmersionHelpers.substringBetween(AppListLanzouFragment.getStr(fragment), decodeHexXor("68435f5b"),
								decodeHexXor("2e12535d1d"))
						+ decodeHexXor("2e12535d1d16505a56575d42485b54544609014747");
				// The header value is the WebView default user agent for the fragment's context.
				request.addHeader(decodeHexXor("557949480033795d5445"), WebSettings.getDefaultUserAgent(fragment.context));
				// The eight fields just stored are sent as request parameters, in the order they
				// were parsed.
				request.addParam(decodeHexXor("6c4b"), AppListLanzouFragment.getLinkType(fragment));
				request.addParam(decodeHexXor("665052"), AppListLanzouFragment.getFolderId(fragment));
				request.addParam(decodeHexXor("754352"), AppListLanzouFragment.getUserId(fragment));
				request.addParam(decodeHexXor("7048"), AppListLanzouFragment.getPage(fragment));
				request.addParam(decodeHexXor("72484a"), AppListLanzouFragment.getReply(fragment));
				request.addParam(decodeHexXor("74"), AppListLanzouFragment.getTitle(fragment));
				request.addParam(decodeHexXor("6b"), AppListLanzouFragment.getKey(fragment));
				request.addParam(decodeHexXor("755a"), AppListLanzouFragment.getParentId(fragment));
				// The first-page handler receives this handler, whose public fields give it the
				// fragment and binding.
				request.build().execute(new LanzouFirstPageHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			try {
				// Nothing from the response is kept in this branch; the request is built from the
				// fields stored by an earlier mode 0 parse.
				fragment.requireContext();
				ImmersionHelpers.substringBetween(response, decodeTextAlt("4b0b03150f051e19565e171d1155194a"),
						decodeTextAlt("c46b12606700"));
				HttpRequest request = new HttpRequest();
				request.url = decodeTextAlt("4504181c") + ImmersionHelpers.substringBetween(AppListLanzouFragment.getStr(fragment), decodeTextAlt("4504181c"),
						decodeTextAlt("0355141a5a")) + decodeTextAlt("0355141a5a51171d11101a050f1c1313014e460000");
				request.addHeader(decodeTextAlt("783e0e0f47743e1a1302"), WebSettings.getDefaultUserAgent(fragment.context));
				request.addParam(decodeTextAlt("410c"), AppListLanzouFragment.getLinkType(fragment));
				request.addParam(decodeTextAlt("4b1715"), AppListLanzouFragment.getFolderId(fragment));
				request.addParam(decodeTextAlt("580415"), AppListLanzouFragment.getUserId(fragment));
				request.addParam(decodeTextAlt("5d0f"), AppListLanzouFragment.getPage(fragment));
				request.addParam(decodeTextAlt("5f0f0d"), AppListLanzouFragment.getReply(fragment));
				request.addParam(decodeTextAlt("59"), AppListLanzouFragment.getTitle(fragment));
				request.addParam(decodeTextAlt("46"), AppListLanzouFragment.getKey(fragment));
				request.addParam(decodeTextAlt("581d"), AppListLanzouFragment.getParentId(fragment));
				// Load-more results go to a different handler than first-page results.
				request.build().execute(new LanzouLoadMoreHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onSuccess(int type, Object response) {
		// The response must be a String; any other type fails this cast, outside parseResponse's
		// catch blocks.
		parseResponse((String) response);
	}

	/**
	 * Only mode 0 shows the error view. Other modes only end the load-more as failed.
	 */
	@Override
	public void onFailure() {
		switch (mode) {
		case 0:
			binding.srl.finishRefresh(false);
			binding.layout.setVisibility(View.VISIBLE);
			binding.rv.setVisibility(View.GONE);
			break;
		default:
			// Ending load-more as failed leaves the list and the error layout as they were.
			this.binding.srl.finishLoadMore(false);
			break;
		}
	}
}
