package publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

@com.google.common.annotations.GwtCompatible
public final class PublicSuffixParser {
    public static final Joiner joiner = Joiner.on("");

    public static ImmutableMap<String, PublicSuffixType> parseRules(CharSequence encoded) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int position = 0;

        for(int length = encoded.length(); position < length;
                position += parseRule(Queues.newArrayDeque(), encoded, position, builder)) {
            ;
        }

        return builder.buildOrThrow();
    }

    public static int parseRule(Deque<CharSequence> stack,
                                CharSequence encoded,
                                int start,
                                ImmutableMap.Builder<String, PublicSuffixType> builder) {
        int encodedLen = encoded.length();
        char c = '\u0000';

        int idx;
        scan:
        for(idx = start; idx < encodedLen; ++idx) {
            c = encoded.charAt(idx);
            switch(c) {
                case '!':
                case '&':
                case ',':
                case ':':
                case '?':
                    break scan;
                default:
            }
        }

        stack.push(reverse(encoded.subSequence(start, idx)));
        if (c == '!' || c == '?' || c == ':' || c == ',') {
            String domain = joiner.join(stack);
            if (domain.length() > 0) {
                // Guava keeps PublicSuffixType.fromCode package-private: ':' and ',' mark PRIVATE, '!' and '?' REGISTRY.
                builder.put(domain, c == ':' || c == ',' ? PublicSuffixType.PRIVATE : PublicSuffixType.REGISTRY);
            }
        }

        ++idx;
        if (c != '?' && c != ',') {
            while(idx < encodedLen) {
                idx += parseRule(stack, encoded, idx, builder);
                if (encoded.charAt(idx) == '?' || encoded.charAt(idx) == ',') {
                    ++idx;
                    break;
                }
            }
        }

        stack.pop();
        return idx - start;
    }

    public static CharSequence reverse(CharSequence sequence) {
        return (new StringBuilder(sequence)).reverse();
    }
}
