package com.intellij.ide.consent;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.DefaultCheck;
import com.intellij.ide.licensing.model.DetailExtractor;
import com.intellij.ide.licensing.DetailedReportData;
import com.intellij.ide.licensing.Entry;
import com.intellij.ide.licensing.ReflectedValue;
import com.intellij.ide.licensing.model.TextExtractor;
import com.intellij.ide.licensing.Visitor;
import com.intellij.jbaccount.model.ActionState;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteFormatter implements DescriptionFormatter
{
	@NotNull
	private final SessionHandler delegate;
	private static final String[] strings;
	private static final String[] decodedStrings;

	// Splits the encoded data into length-prefixed chunks and unmasks each chunk.
	static
	{
		String[] decoded = new String[33];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0018';
		int position = -1;
		int mask = 1;
		boolean secondPart = false;
		while(true)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do
			{
				int key;
				switch(i % 7)
				{
					case 0:
						key = 11;
						break;
					case 1:
						key = 99;
						break;
					case 2:
						key = 107;
						break;
					case 3:
						key = 22;
						break;
					case 4:
						key = 67;
						break;
					case 5:
						key = 40;
						break;
					default:
						key = 80;
						break;
				}
				chars[i] = (char)(chars[i] ^ (mask ^ key));
				i++;
			}
			while(i < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if(position < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			if(secondPart)
				break;
			data = "";
			dataLength = "".length();
			chunkLength = '\f';
			position = -1;
			mask = 101;
			secondPart = true;
		}
		strings = decoded;
		decodedStrings = new String[33];
	}

	public RemoteFormatter(@NotNull long key, @NotNull SessionHandler delegate)
	{
		if(delegate == null)
			throwForCode(0);
		this.delegate = delegate;
	}

	@Override
	@NlsSafe
	@NotNull
	public String describeTarget(@NotNull long key, @NotNull ActionEvent2 action)
	{
		try
		{
			Object value = action;
			if(key > 0L)
			{
				if(value == null)
					invoke(null, ReflectionAccessor.toArguments(1), ReflectionAccessor.method(1465062149071586823L, key));
				Object target = ReflectionAccessor.field(1464319091294055815L, key).get(this);
				value = invoke(target, ReflectionAccessor.toArguments(action), ReflectionAccessor.method(1580006542423644216L, key));
			}
			String description = (String)value;
			if(key >= 0L && description == null)
				invoke(null, ReflectionAccessor.toArguments(2), ReflectionAccessor.method(1465062149071586823L, key));
			return description;
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@Nullable
	public String getLabel(@NotNull long key, @NotNull ActionEvent2 action)
	{
		try
		{
			long labelKey = key ^ 0x7480db4469cfL;
			if(action == null)
				invoke(null, ReflectionAccessor.toArguments(3), ReflectionAccessor.method(4526338961993657475L, key));
			Object target = ReflectionAccessor.field(4527935643447953155L, key).get(this);
			return (String)invoke(target, ReflectionAccessor.toArguments(action, labelKey), ReflectionAccessor.method(4527863111389515785L, key));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@Nullable
	public String resolveTitle(@NotNull ActionState report, long key)
	{
		try
		{
			long firstCheckKey = key ^ 0x71241c76658fL;
			long secondCheckKey = key ^ 0x5f3b5c24881dL;
			long messageKey = key ^ 0xcb8bc73eec4L;
			long thirdCheckKey = key ^ 0x5b04784efebaL;
			String tag = NotificationBridge.getCurrentTag();
			if(report == null)
				invoke(null, ReflectionAccessor.toArguments(4), ReflectionAccessor.method(-3051819862066493450L, key));
			int state = ((Boolean)invoke(this, ReflectionAccessor.toArguments(report, firstCheckKey), ReflectionAccessor.method(-3052817418712516226L, key))).booleanValue() ? 1 : 0;
			if(tag == null)
			{
				if(key >= 0L && state == 0)
					state = ((Boolean)invoke(this, ReflectionAccessor.toArguments(report, secondCheckKey), ReflectionAccessor.method(-3052630447182672940L, key))).booleanValue() ? 1 : 0;
				if(state != 0)
					return (String)invoke(null, ReflectionAccessor.toArguments(decodeString(-1772197470 - -(char) -8792, 1772197470 - (char) -16963, (int)key), messageKey, new Object[0]), ReflectionAccessor.method(-2933439125087985747L, key));
				state = ((Boolean)invoke(this, ReflectionAccessor.toArguments(thirdCheckKey, report), ReflectionAccessor.method(-3052726527625371743L, key))).booleanValue() ? 1 : 0;
			}
			if(key >= 0L)
			{
				if(state == 0)
					return null;
				state = -1772197470 - -(char) -8791;
			}
			return (String)invoke(null, ReflectionAccessor.toArguments(decodeString(state, 1772197470 - (char) -23417, (int)key), messageKey, new Object[0]), ReflectionAccessor.method(-2933439125087985747L, key));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	protected boolean isAvailable(@NotNull ActionState target, long key)
	{
		try
		{
			long checkKey = key ^ 0x499d4f54ae8bL;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && target == null)
				invoke(null, ReflectionAccessor.toArguments(5), ReflectionAccessor.method(-5752588601720446343L, key));
			return (Boolean)invoke(target, ReflectionAccessor.toArguments(checkKey), ReflectionAccessor.method(-5642438689459609363L, key));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	protected boolean isVisible(@NotNull ActionState target, long key)
	{
		try
		{
			long checkKey = key ^ 0x763f6c713af2L;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && target == null)
				invoke(null, ReflectionAccessor.toArguments(6), ReflectionAccessor.method(6753320515541077995L, key));
			return (Boolean)invoke(target, ReflectionAccessor.toArguments(checkKey), ReflectionAccessor.method(6638390016272947049L, key));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	protected boolean isOwnedBy(@NotNull long key, @NotNull ActionState presentation)
	{
		try
		{
			long lookupKey = key ^ 0x1314d7f3b59eL;
			long lookupIndex = lookupKey >>> 8;
			int lookupIndexByte = (int)(lookupKey << 56 >>> 56);
			long checkKey = key ^ 0x7f5e363b3b0aL;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && presentation == null)
				invoke(null, ReflectionAccessor.toArguments(7), ReflectionAccessor.method(3107370515925662028L, key));
			if(tag != null || presentation instanceof DetailedReportData)
			{
				DetailedReportData report = (DetailedReportData)presentation;
				Object value = invoke(report, ReflectionAccessor.toArguments(lookupIndex, (byte)lookupIndexByte), ReflectionAccessor.method(3021412591950938547L, key));
				Object result = invoke(value, ReflectionAccessor.toArguments(checkKey, new DefaultCheck()), ReflectionAccessor.method(3021457011790213052L, key));
				return Boolean.TRUE.equals(result);
			}
			return false;
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@NlsSafe
	@NotNull
	public String formatLabel(@NotNull ActionState target, long index, byte keyByte)
	{
		try
		{
			long combinedKey = index << 8 | (long)keyByte << 56 >>> 56;
			long lookupKey = combinedKey ^ 0x142acd4ed224L;
			long lookupIndex = lookupKey >>> 8;
			int lookupIndexByte = (int)(lookupKey << 56 >>> 56);
			long extractKey = combinedKey ^ 0x78602c865cb0L;
			long describeKey = combinedKey ^ 0x1bd7eccc3109L;
			long messageKey = combinedKey ^ 0x5082de8077c4L;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && target == null)
				invoke(null, ReflectionAccessor.toArguments(8), ReflectionAccessor.method(5522994495655255798L, combinedKey));
			Object value = target;
			String text = null;
			boolean fromReport = false;
			if(keyByte > 0 && tag == null && value instanceof DetailedReportData)
			{
				DetailedReportData report = (DetailedReportData)target;
				ReflectedValue reflected = (ReflectedValue)invoke(report, ReflectionAccessor.toArguments(lookupIndex, (byte)lookupIndexByte), ReflectionAccessor.method(5644190661472003593L, combinedKey));
				String detail = String.valueOf(invoke(reflected, ReflectionAccessor.toArguments(extractKey, new DetailExtractor()), ReflectionAccessor.method(5644233105073178630L, combinedKey)));
				String main = String.valueOf(invoke(reflected, ReflectionAccessor.toArguments(extractKey, new TextExtractor()), ReflectionAccessor.method(5644233105073178630L, combinedKey)));
				String suffix = StringUtil.isEmpty(detail) ? "" : decodeString(-190051500 - -(char) -11532, -190051500 - -(char) -21815, (int)combinedKey) + detail;
				text = main + suffix;
				fromReport = true;
			}
			String pattern;
			if(fromReport && index <= 0L)
				pattern = null;
			else
			{
				if(!fromReport)
				{
					if(keyByte > 0)
						value = invoke(value, ReflectionAccessor.toArguments(describeKey), ReflectionAccessor.method(5670451072407503778L, combinedKey));
					text = (String)value;
				}
				pattern = decodeString(-190051500 - -(char) -11531, -190051500 - -30460, (int)combinedKey);
			}
			if(keyByte <= 0)
				return pattern;
			int code = 1;
			if(tag == null)
			{
				pattern = (String)invoke(null, ReflectionAccessor.toArguments(pattern, messageKey, new Object[]{text}), ReflectionAccessor.method(5641330906394674861L, combinedKey));
				if(pattern != null)
					return pattern;
				code = 9;
			}
			invoke(null, ReflectionAccessor.toArguments(code), ReflectionAccessor.method(5522994495655255798L, combinedKey));
			return pattern;
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@NlsSafe
	@Nullable
	public String buildTimestampText(@NotNull long key, @NotNull ActionState target)
	{
		try
		{
			long creationKey = key ^ 0x1c71a7a3d14cL;
			long modifiedKey = key ^ 0xd84aee18019L;
			long messageKey = key ^ 0x17eaf96c1e32L;
			String tag = NotificationBridge.getCurrentTag();
			if(target == null)
				invoke(null, ReflectionAccessor.toArguments(10), ReflectionAccessor.method(2689732354956883712L, key));
			Date creationDate = (Date)invoke(this, ReflectionAccessor.toArguments(creationKey, target), ReflectionAccessor.method(2689680398470863181L, key));
			Date modifiedDate = (Date)invoke(this, ReflectionAccessor.toArguments(modifiedKey, target), ReflectionAccessor.method(2689896872596905616L, key));
			Object value = creationDate;
			if(key >= 0L && tag == null)
			{
				if(value == null)
					return null;
				value = modifiedDate;
			}
			if(key != 0L)
			{
				if(tag == null)
				{
					if(value == null)
						return null;
					value = new Date();
				}
				value = invoke(value, ReflectionAccessor.toArguments(modifiedDate), ReflectionAccessor.method(2659820723418064516L, key));
			}
			int state = ((Boolean)value).booleanValue() ? 1 : 0;
			if(key > 0L)
			{
				if(state != 0)
					return (String)invoke(null, ReflectionAccessor.toArguments(decodeString(-750768960 - -(char) -29960, -750768960 - -24688, (int)key), messageKey, new Object[]{}), ReflectionAccessor.method(2863251398931918683L, key));
				state = -750768960 - -(char) -29959;
			}
			return (String)invoke(null, ReflectionAccessor.toArguments(decodeString(state, 750768960 - 31361, (int)key), messageKey, new Object[]{}), ReflectionAccessor.method(2863251398931918683L, key));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Nullable
	protected Date findCreationDate(@NotNull long dateField, @NotNull ActionState product)
	{
		try
		{
			long dateKey = dateField ^ 0x23a8b0133702L;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && product == null)
				invoke(null, ReflectionAccessor.toArguments(11), ReflectionAccessor.method(-855748650839071156L, dateField));
			return (Date)invoke(product, ReflectionAccessor.toArguments(dateKey), ReflectionAccessor.method(-749702753325172861L, dateField));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Nullable
	protected Date getModifiedDate(@NotNull long leaseIndex, @NotNull ActionState target)
	{
		try
		{
			long lookupKey = leaseIndex ^ 0x5ec644433bcbL;
			long lookupIndex = lookupKey >>> 8;
			int lookupIndexByte = (int)(lookupKey << 56 >>> 56);
			long nameKey = leaseIndex ^ 0x70c49554e4ccL;
			long nameIndex = nameKey >>> 8;
			int nameIndexByte = (int)(nameKey << 56 >>> 56);
			long entryKey = leaseIndex ^ 0x69557dbbc8a5L;
			long extractKey = leaseIndex ^ 0x328ca58bb55fL;
			String tag = NotificationBridge.getCurrentTag();
			if(target == null)
				invoke(null, ReflectionAccessor.toArguments(12), ReflectionAccessor.method(-6536177885651798247L, leaseIndex));
			if(tag == null && !(target instanceof DetailedReportData))
				return null;
			DetailedReportData report = (DetailedReportData)target;
			ReflectedValue reflected = (ReflectedValue)invoke(report, ReflectionAccessor.toArguments(lookupIndex, (byte)lookupIndexByte), ReflectionAccessor.method(-6360354344599007258L, leaseIndex));
			String name = (String)invoke(report, ReflectionAccessor.toArguments(nameIndex, (byte)nameIndexByte), ReflectionAccessor.method(-6359516253089830413L, leaseIndex));
			return (Date)invoke(reflected, ReflectionAccessor.toArguments(extractKey, new Entry(entryKey, name)), ReflectionAccessor.method(-6360469199878430231L, leaseIndex));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@NlsSafe
	@Nullable
	public String getDescription(@NotNull long mail, @NotNull ActionState message)
	{
		try
		{
			long descriptionKey = mail ^ 0x410d0d0ded39L;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && message == null)
				invoke(null, ReflectionAccessor.toArguments(13), ReflectionAccessor.method(8179295051934737361L, mail));
			return (String)invoke(message, ReflectionAccessor.toArguments(descriptionKey), ReflectionAccessor.method(8087160278513075080L, mail));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@NlsSafe
	@Nullable
	public String getSuffix(@NotNull long key, @NotNull ActionState result, byte cat)
	{
		try
		{
			long combinedKey = key << 8 | (long)cat << 56 >>> 56;
			long lookupKey = combinedKey ^ 0x69ec3a4a0980L;
			long lookupIndex = lookupKey >>> 8;
			int lookupIndexByte = (int)(lookupKey << 56 >>> 56);
			long visitKey = combinedKey ^ 0x5a6db828714L;
			long messageKey = combinedKey ^ 0x2d442984ac60L;
			String tag = NotificationBridge.getCurrentTag();
			if(tag == null && result == null)
				invoke(null, ReflectionAccessor.toArguments(14), ReflectionAccessor.method(-7565515220437908142L, combinedKey));
			String suffix;
			if(tag != null || result instanceof DetailedReportData)
			{
				DetailedReportData report = (DetailedReportData)result;
				ReflectedValue reflected = (ReflectedValue)invoke(report, ReflectionAccessor.toArguments(lookupIndex, (byte)lookupIndexByte), ReflectionAccessor.method(-7642524702327865939L, combinedKey));
				Object value = invoke(reflected, ReflectionAccessor.toArguments(visitKey, new Visitor()), ReflectionAccessor.method(-7642566939777707102L, combinedKey));
				String text = tag == null && value == null ? null : value.toString();
				if(cat >= 0)
					suffix = tag;
				else
					suffix = tag == null ? text : null;
			}
			else
				suffix = null;
			if(cat > 0)
				return suffix;
			if(tag == null)
			{
				if(suffix == null)
					return null;
				suffix = decodeString(61340760 + 2448, 61340760 + 20964, (int)combinedKey);
			}
			return (String)invoke(null, ReflectionAccessor.toArguments(suffix, messageKey, new Object[]{}), ReflectionAccessor.method(-7643042509818258167L, combinedKey));
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	@Nullable
	public String composeMessage(@NotNull ActionState target, @NotNull long key, byte keyByte, @NotNull ActionEvent2 action)
	{
		try
		{
			long combinedKey = key << 8 | (long)keyByte << 56 >>> 56;
			long checkKey = combinedKey ^ 0x629d803c5f8aL;
			long contextKey = combinedKey ^ 0x756bf179a415L;
			long contextIndex = contextKey >>> 8;
			int contextIndexByte = (int)(contextKey << 56 >>> 56);
			long providerKey = combinedKey ^ 0x78e28087373L;
			long providerIndex = providerKey >>> 8;
			int providerIndexByte = (int)(providerKey << 56 >>> 56);
			long renderKey = combinedKey ^ 0xe863e3abf04L;
			long messageKey = combinedKey ^ 0x311e606b3953L;
			if(target == null)
				invoke(null, ReflectionAccessor.toArguments(15), ReflectionAccessor.method(158470033647030369L, combinedKey));
			Object value = action;
			if(keyByte <= 0)
			{
				if(value == null)
					invoke(null, ReflectionAccessor.toArguments(16), ReflectionAccessor.method(158470033647030369L, combinedKey));
				value = invoke(this, ReflectionAccessor.toArguments(target, checkKey), ReflectionAccessor.method(159276830539013187L, combinedKey));
			}
			if((Boolean)value)
			{
				Object context = invoke(null, ReflectionAccessor.toArguments(contextIndex, (byte)contextIndexByte), ReflectionAccessor.method(57859093666251678L, combinedKey));
				Object provider = invoke(context, ReflectionAccessor.toArguments(providerIndex, (byte)providerIndexByte), ReflectionAccessor.method(17257082115805162L, combinedKey));
				String text = (String)invoke(provider, ReflectionAccessor.toArguments(action, renderKey, false), ReflectionAccessor.method(17930254005075971L, combinedKey));
				return (String)invoke(null, ReflectionAccessor.toArguments(decodeString(1246213560 - 9438, 1246213560 - 5283, (int)combinedKey), messageKey, new Object[]{}), ReflectionAccessor.method(62321481907767354L, combinedKey));
			}
			return null;
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	private static void throwForCode(int code)
	{
		long key = 109229711342792L;
		String tag = NotificationBridge.getCurrentTag();
		String pattern;
		if(code == 2 || code == 9)
			pattern = decodeString(-103021020 + -(char) -10113, -103021020 + -(char) -26416, (int)key);
		else
			pattern = decodeString(-103021020 + -(char) -10112, -103021020 + -(char) -5664, (int)key);
		int size;
		if(tag != null)
			size = code;
		else
			size = code == 2 || code == 9 ? 2 : 3;
		Object[] parameters = new Object[size];
		if(tag == null)
		{
			switch(code)
			{
				case 1:
				case 3:
					parameters[0] = decodeString(-103021020 + -(char) -10115, 103021020 + (char) -12149, (int)key);
					break;
				case 2:
				case 9:
					parameters[0] = decodeString(-103021020 + -(char) -10108, -103021020 + -(char) -10794, (int)key);
					break;
				case 4:
				case 5:
				case 6:
				case 7:
				case 15:
					parameters[0] = decodeString(-103021020 + -(char) -10109, -103021020 + -(char) -2229, (int)key);
					break;
				case 8:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					parameters[0] = decodeString(-103021020 + -(char) -10110, -103021020 + -(char) -3699, (int)key);
					break;
				case 16:
					parameters[0] = decodeString(-103021020 + -(char) -10111, -103021020 + -(char) -17322, (int)key);
					break;
				default:
					parameters[0] = decodeString(-103021020 + -(char) -10114, 103021020 + (char) -21324, (int)key);
					break;
			}
		}
		// with a tag set, each case falls through to the following ones
		switch(code)
		{
			default:
				parameters[1] = decodeString(-103021020 + -(char) -10136, 103021020 + (char) -19715, (int)key);
				if(tag == null)
					break;
			case 2:
				parameters[1] = decodeString(-103021020 + -(char) -10137, -103021020 + -(char) -29632, (int)key);
				if(tag == null)
					break;
			case 9:
				parameters[1] = decodeString(-103021020 + -(char) -10138, 103021020 + (char) -377, (int)key);
		}
		switch(code)
		{
			default:
				parameters[2] = decodeString(-103021020 + -(char) -10139, 103021020 + (char) -27272, (int)key);
				if(tag == null)
					break;
			case 1:
				parameters[2] = decodeString(-103021020 + -(char) -10132, 103021020 + (char) -25529, (int)key);
				if(tag == null)
					break;
			case 2:
			case 9:
				if(tag == null)
					break;
			case 3:
				parameters[2] = decodeString(-103021020 + -(char) -10133, 103021020 + (char) -7734, (int)key);
				if(tag == null)
					break;
			case 4:
				parameters[2] = decodeString(-103021020 + -(char) -10134, -103021020 + -(char) -29733, (int)key);
				if(tag == null)
					break;
			case 5:
				parameters[2] = decodeString(-103021020 + -(char) -10135, 103021020 + (char) -6097, (int)key);
				if(tag == null)
					break;
			case 6:
				parameters[2] = decodeString(-103021020 + -(char) -10128, -103021020 + -(char) -13171, (int)key);
				if(tag == null)
					break;
			case 7:
				parameters[2] = decodeString(-103021020 + -(char) -10129, -103021020 + -(char) -29889, (int)key);
				if(tag == null)
					break;
			case 8:
				parameters[2] = decodeString(-103021020 + -(char) -10130, 103021020 + (char) -24072, (int)key);
				if(tag == null)
					break;
			case 10:
				parameters[2] = decodeString(-103021020 + -(char) -10131, -103021020 + -(char) -14688, (int)key);
				if(tag == null)
					break;
			case 11:
				parameters[2] = decodeString(-103021020 + -(char) -10124, -103021020 + -(char) -23726, (int)key);
				if(tag == null)
					break;
			case 12:
				parameters[2] = decodeString(-103021020 + -(char) -10125, -103152090 - -(char) -1404, (int)key);
				if(tag == null)
					break;
			case 13:
				parameters[2] = decodeString(-103021020 + -(char) -10126, 103021020 + (char) -31136, (int)key);
				if(tag == null)
					break;
			case 14:
				parameters[2] = decodeString(-103021020 + -(char) -10127, -103021020 + -(char) -10546, (int)key);
				if(tag == null)
					break;
			case 15:
			case 16:
				parameters[2] = decodeString(-103021020 + -(char) -10088, 103021020 + (char) -4791, (int)key);
		}
		String message = String.format(pattern, parameters);
		if(code == 2 || code == 9)
			throw new IllegalStateException(message);
		throw new IllegalArgumentException(message);
	}

	// Calls the method and rethrows whatever the called method threw.
	private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable
	{
		try
		{
			return method.invoke(target, arguments);
		}
		catch(InvocationTargetException e)
		{
			throw e.getTargetException();
		}
	}

	// Decodes a string of the table on first use and caches it.
	private static String decodeString(int index, int seed, int key)
	{
		int slot = (index ^ key ^ 0xffff9164) & 0xffff;
		if(decodedStrings[slot] == null)
		{
			char[] chars = strings[slot].toCharArray();
			int offset;
			switch(chars[0] & 0xff)
			{
				case 0: offset = 11; break;
				case 1: offset = 132; break;
				case 2: offset = 75; break;
				case 3: offset = 71; break;
				case 4: offset = 245; break;
				case 5: offset = 106; break;
				case 6: offset = 18; break;
				case 7: offset = 198; break;
				case 8: offset = 17; break;
				case 9: offset = 40; break;
				case 10: offset = 173; break;
				case 11: offset = 54; break;
				case 12: offset = 189; break;
				case 13: offset = 100; break;
				case 14: offset = 192; break;
				case 15: offset = 126; break;
				case 16: offset = 212; break;
				case 17: offset = 110; break;
				case 18: offset = 188; break;
				case 19: offset = 55; break;
				case 20: offset = 225; break;
				case 21: offset = 59; break;
				case 22: offset = 15; break;
				case 23: offset = 147; break;
				case 24: offset = 82; break;
				case 25: offset = 233; break;
				case 26: offset = 184; break;
				case 27: offset = 220; break;
				case 28: offset = 247; break;
				case 29: offset = 6; break;
				case 30: offset = 181; break;
				case 31: offset = 50; break;
				case 32: offset = 139; break;
				case 33: offset = 194; break;
				case 34: offset = 41; break;
				case 35: offset = 186; break;
				case 36: offset = 241; break;
				case 37: offset = 145; break;
				case 38: offset = 217; break;
				case 39: offset = 234; break;
				case 40: offset = 254; break;
				case 41: offset = 26; break;
				case 42: offset = 94; break;
				case 43: offset = 49; break;
				case 44: offset = 98; break;
				case 45: offset = 57; break;
				case 46: offset = 228; break;
				case 47: offset = 117; break;
				case 48: offset = 179; break;
				case 49: offset = 193; break;
				case 50: offset = 197; break;
				case 51: offset = 136; break;
				case 52: offset = 182; break;
				case 53: offset = 45; break;
				case 54: offset = 13; break;
				case 55: offset = 239; break;
				case 56: offset = 113; break;
				case 57: offset = 151; break;
				case 58: offset = 116; break;
				case 59: offset = 124; break;
				case 60: offset = 51; break;
				case 61: offset = 115; break;
				case 62: offset = 171; break;
				case 63: offset = 67; break;
				case 64: offset = 2; break;
				case 65: offset = 127; break;
				case 66: offset = 195; break;
				case 67: offset = 164; break;
				case 68: offset = 8; break;
				case 69: offset = 203; break;
				case 70: offset = 204; break;
				case 71: offset = 62; break;
				case 72: offset = 97; break;
				case 73: offset = 80; break;
				case 74: offset = 230; break;
				case 75: offset = 25; break;
				case 76: offset = 58; break;
				case 77: offset = 122; break;
				case 78: offset = 92; break;
				case 79: offset = 142; break;
				case 80: offset = 240; break;
				case 81: offset = 253; break;
				case 82: offset = 87; break;
				case 83: offset = 199; break;
				case 84: offset = 213; break;
				case 85: offset = 84; break;
				case 86: offset = 81; break;
				case 87: offset = 249; break;
				case 88: offset = 174; break;
				case 89: offset = 33; break;
				case 90: offset = 229; break;
				case 91: offset = 85; break;
				case 92: offset = 166; break;
				case 93: offset = 196; break;
				case 94: offset = 76; break;
				case 95: offset = 121; break;
				case 96: offset = 131; break;
				case 97: offset = 214; break;
				case 98: offset = 23; break;
				case 99: offset = 218; break;
				case 100: offset = 120; break;
				case 101: offset = 134; break;
				case 102: offset = 246; break;
				case 103: offset = 130; break;
				case 104: offset = 119; break;
				case 105: offset = 150; break;
				case 106: offset = 16; break;
				case 107: offset = 83; break;
				case 108: offset = 1; break;
				case 109: offset = 44; break;
				case 110: offset = 90; break;
				case 111: offset = 123; break;
				case 112: offset = 31; break;
				case 113: offset = 5; break;
				case 114: offset = 66; break;
				case 115: offset = 251; break;
				case 116: offset = 144; break;
				case 117: offset = 86; break;
				case 118: offset = 207; break;
				case 119: offset = 47; break;
				case 120: offset = 232; break;
				case 121: offset = 9; break;
				case 122: offset = 154; break;
				case 123: offset = 146; break;
				case 124: offset = 114; break;
				case 125: offset = 175; break;
				case 126: offset = 244; break;
				case 127: offset = 69; break;
				case 128: offset = 95; break;
				case 129: offset = 180; break;
				case 130: offset = 3; break;
				case 131: offset = 93; break;
				case 132: offset = 53; break;
				case 133: offset = 38; break;
				case 134: offset = 187; break;
				case 135: offset = 178; break;
				case 136: offset = 226; break;
				case 137: offset = 222; break;
				case 138: offset = 107; break;
				case 139: offset = 35; break;
				case 140: offset = 216; break;
				case 141: offset = 14; break;
				case 142: offset = 157; break;
				case 143: offset = 24; break;
				case 144: offset = 99; break;
				case 145: offset = 143; break;
				case 146: offset = 56; break;
				case 147: offset = 208; break;
				case 148: offset = 141; break;
				case 149: offset = 148; break;
				case 150: offset = 70; break;
				case 151: offset = 137; break;
				case 152: offset = 206; break;
				case 153: offset = 43; break;
				case 154: offset = 64; break;
				case 155: offset = 63; break;
				case 156: offset = 156; break;
				case 157: offset = 235; break;
				case 158: offset = 52; break;
				case 159: offset = 112; break;
				case 160: offset = 28; break;
				case 161: offset = 162; break;
				case 162: offset = 42; break;
				case 163: offset = 104; break;
				case 164: offset = 72; break;
				case 165: offset = 109; break;
				case 166: offset = 243; break;
				case 167: offset = 201; break;
				case 168: offset = 215; break;
				case 169: offset = 111; break;
				case 170: offset = 252; break;
				case 171: offset = 91; break;
				case 172: offset = 200; break;
				case 173: offset = 19; break;
				case 174: offset = 39; break;
				case 175: offset = 238; break;
				case 176: offset = 170; break;
				case 177: offset = 140; break;
				case 178: offset = 34; break;
				case 179: offset = 29; break;
				case 180: offset = 88; break;
				case 181: offset = 205; break;
				case 182: offset = 163; break;
				case 183: offset = 79; break;
				case 184: offset = 211; break;
				case 185: offset = 32; break;
				case 186: offset = 46; break;
				case 187: offset = 160; break;
				case 188: offset = 149; break;
				case 189: offset = 102; break;
				case 190: offset = 191; break;
				case 191: offset = 161; break;
				case 192: offset = 101; break;
				case 193: offset = 159; break;
				case 194: offset = 65; break;
				case 195: offset = 236; break;
				case 196: offset = 30; break;
				case 197: offset = 27; break;
				case 198: offset = 89; break;
				case 199: offset = 125; break;
				case 200: offset = 185; break;
				case 201: offset = 167; break;
				case 202: offset = 12; break;
				case 203: offset = 153; break;
				case 204: offset = 223; break;
				case 205: offset = 219; break;
				case 206: offset = 78; break;
				case 207: offset = 255; break;
				case 208: offset = 61; break;
				case 209: offset = 155; break;
				case 210: offset = 224; break;
				case 211: offset = 165; break;
				case 212: offset = 172; break;
				case 213: offset = 10; break;
				case 214: offset = 118; break;
				case 215: offset = 221; break;
				case 216: offset = 176; break;
				case 217: offset = 73; break;
				case 218: offset = 231; break;
				case 219: offset = 248; break;
				case 220: offset = 77; break;
				case 221: offset = 36; break;
				case 222: offset = 250; break;
				case 223: offset = 96; break;
				case 224: offset = 21; break;
				case 225: offset = 242; break;
				case 226: offset = 48; break;
				case 227: offset = 183; break;
				case 228: offset = 138; break;
				case 229: offset = 168; break;
				case 230: offset = 128; break;
				case 231: offset = 0; break;
				case 232: offset = 103; break;
				case 233: offset = 202; break;
				case 234: offset = 105; break;
				case 235: offset = 237; break;
				case 236: offset = 4; break;
				case 237: offset = 108; break;
				case 238: offset = 60; break;
				case 239: offset = 210; break;
				case 240: offset = 7; break;
				case 241: offset = 68; break;
				case 242: offset = 74; break;
				case 243: offset = 22; break;
				case 244: offset = 133; break;
				case 245: offset = 190; break;
				case 246: offset = 209; break;
				case 247: offset = 37; break;
				case 248: offset = 169; break;
				case 249: offset = 158; break;
				case 250: offset = 135; break;
				case 251: offset = 129; break;
				case 252: offset = 227; break;
				case 253: offset = 152; break;
				case 254: offset = 20; break;
				default: offset = 177; break;
			}
			int mixed = seed ^ key;
			int evenKey = (mixed & 0xff) - offset;
			if(evenKey < 0)
				evenKey += 256;
			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if(oddKey < 0)
				oddKey += 256;
			for(int i = 0; i < chars.length; i++)
			{
				if(i % 2 == 0)
				{
					chars[i] = (char)(chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				}
				else
				{
					chars[i] = (char)(chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			decodedStrings[slot] = new String(chars).intern();
		}
		return decodedStrings[slot];
	}

	// Throws a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
