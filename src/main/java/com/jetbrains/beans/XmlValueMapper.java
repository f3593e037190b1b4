/*
 * Converts XML text into Java objects and objects back into markup text. parseXml borrows a
 * DocumentBuilder through a shared holder, parses, gives the provider back in a finally block, and
 * passes the root element to readElement. readElement picks a class from the element name, then
 * either parses the element's text or fills a new instance from same-named children, recursing for
 * nested values and collections. serialize and serializeWith lead to serializeObject, which writes
 * the mirror shape, keeping only non-null properties a Context accepts. Steps call one another
 * through ReflectionAccessor lookups whose arguments match these methods and carry a seed split
 * into high bits and a low byte.
 */
package com.jetbrains.beans;

import com.intellij.ide.flow.FlowMarker;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Maps XML elements to objects and objects to XML through reflectively resolved property accessors.
 */
public class XmlValueMapper {
  /**
   * Shared source of DocumentBuilder instances, created once in the static block from a new
   * Provider and the seed and low byte split off packedKey. parseXml reads a static holder field
   * through ReflectionAccessor and acquires a DocumentBuilderProvider from it for each parse.
   * DocumentBuilder objects are not required to be thread-safe, and in parseXml the builder is
   * used only between that acquire and the release in its finally block.
   */
  private static final SafeHolder<DocumentBuilder> builderHolder;
  /**
   * Maps Class.getSimpleName to the class for sixteen value types: String, Date, seven primitives
   * and their seven wrappers. Keys such as "int" and "Integer" stay distinct because the simple
   * names differ in case. Collectors.toMap throws IllegalStateException on a repeated key, so
   * adding a class whose simple name is already present would make class initialization fail.
   */
  private static final Map<String, Class<?>> primitiveTypes;
  /**
   * Packed entries of the string table: thirteen slots filled by the static block in decode order.
   * decryptString reads an entry only while the matching slot of decodedStrings is still null.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings and of the same length. A slot stays null until decryptString
   * first decodes that index; after that the interned result is returned for every later call that
   * lands on the same index, whatever its other arguments are.
   */
  private static final String[] decodedStrings;

  // Decodes the packed string table and sets up the shared state.
  static {
    // The folded constant is split by the same convention the methods use for their keys.
    // holderSeed takes every bit above the lowest byte and holderSalt takes the lowest byte, so
    // holderSeed << 8 | holderSalt & 0xff rebuilds packedKey exactly.
    long packedKey = 0x77991798a6feL ^ 0x2af7d7d78a42L;
    long holderSeed = packedKey >>> 8;
    // Shifting left 56 and then unsigned right 56 clears all but the low 8 bits, giving a value
    // from 0 to 255. For a key ending in 0xA6 this yields 166; the (byte) cast at the holder
    // construction turns that into -90, and a callee gets 166 back with & 0xff.
    int holderSalt = (int) (packedKey << 56 >>> 56);
    // Decoded entries are appended here in order through count. The size matches decodedStrings,
    // and every index decryptString computes must fall inside it.
    String[] table = new String[13];
    int count = 0;
    // Each entry in packed is stored as a length character followed by that many encoded
    // characters. packedLength bounds the walk, so the loop can tell when the last entry has been
    // consumed.
    String packed = "";
    int packedLength = ""
        .length();
    // The first entry's length comes from this literal instead of from packed. Each later length
    // is the character found at the offset right after the previous chunk.
    char chunkLength = '\u001a';
    // Starts at -1 because the outer loop increments before taking a substring. The first chunk
    // then begins at 0, and for later chunks the increment steps past the length character that
    // offset points at.
    int offset = -1;
    outer: while (true) {
      // Base XOR key for entries of the first packed string. Entries of the second string use 94,
      // which is set when the loop switches strings.
      int baseKey = 31;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // Stage -1 sends finished chunks to the default branch, which keeps reading the first packed
      // string. Stage 0 sends them to case 0, which reads the second string and publishes the
      // static fields once that string is exhausted.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = baseKey;
        int ready;
        // A ready value of 1 means a completion check runs before the next character is decoded. A
        // one-character chunk decodes index 0 first and is then found complete, since 1 <= 1;
        // longer chunks run the check first.
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int remaining = limit;
            limit = remaining;
            // Once index reaches limit, every character has been decoded. The buffer then becomes
            // an interned string and is stored at the next free table slot.
            if (remaining <= index) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  table[count++] = value;
                  // Moving offset by chunkLength lands on the length character of the next entry.
                  // If that position is still inside packed, its character becomes the next chunk
                  // length and decoding repeats.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Reached only when the second packed string is exhausted. The four static final
                  // fields are each assigned here, on the single exit from the loops, which
                  // satisfies Java's definite-assignment rule for static finals.
                  encodedStrings = table;
                  decodedStrings = new String[13];
                  builderHolder = new SafeHolder<>(1, new Provider(), holderSeed, (byte) holderSalt);
                  // Function.identity() keeps each class as its own value. The map can therefore
                  // answer both a name-to-class lookup and, through containsValue, whether a given
                  // class is one of the listed types.
                  primitiveTypes = Stream.of(new Class<?>[]{String.class, long.class, Long.class, int.class,
                      Integer.class, short.class, Short.class, float.class, Float.class,
                      double.class, Double.class, byte.class, Byte.class, boolean.class,
                      Boolean.class, Date.class})
                      .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
                  break outer;
                default:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  // When the first packed string runs out, decoding switches to the second one.
                  // packed and packedLength are replaced, the first chunk length comes from this
                  // literal, and offset returns to -1 so that the increment after the switch
                  // starts at index 0.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '4';
                  offset = -1;
                  break;
              }
              // Entries of the second string are XORed with base key 94, and stage 0 routes their
              // completion to case 0.
              baseKey = 94;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int mask = key;
          char[] source = buffer;
          int position = index;
          while (true) {
            char[] target = source;
            int targetIndex = position;
            int currentMask = mask;
            char ch = source[position];
            int salt;
            // The per-position salt repeats every seven characters. Index 0 uses 78, index 1 uses
            // 100, and so on up to index 6, which uses 51; index 7 starts again at 78. The salt is
            // combined with the base key by XOR, so a character's mask depends only on its
            // position in the chunk and on which packed string it came from.
            switch (index % 7) {
              case 0:
                salt = 78;
                break;
              case 1:
                salt = 100;
                break;
              case 2:
                salt = 51;
                break;
              case 3:
                salt = 103;
                break;
              case 4:
                salt = 120;
                break;
              case 5:
                salt = 15;
                break;
              default:
                salt = 51;
                break;
            }
            // Decoding overwrites the character in place. XOR undoes itself, so applying the same
            // mask to the output would give back the stored character.
            target[targetIndex] = (char) (ch ^ (currentMask ^ salt));
            index++;
            // The base key is 31 or 94, so this branch is taken after every character. Exactly one
            // character is decoded per pass before control returns to the completion check.
            if (key != 0) {
              ready = 1;
              break;
            }
            mask = key;
            source = buffer;
            position = key;
          }
        }
      }
    }
  }

  /**
   * Takes XML text and a seed and XORs the seed with a constant. It then calls a static method
   * resolved through ReflectionAccessor with the text, the key's upper bits, a string from
   * decryptString and the key's low byte, which is the order and types of parseXml's parameters.
   * An InvocationTargetException is unwrapped so the caller sees the callee's own exception, and
   * every throwable leaves through rethrow without being declared.
   */
  public static Object invoke(String xml, long seed) {
    try {
      // The key is split for a callee that takes a long and a byte: key >>> 8 carries the upper
      // bits and key << 56 >>> 56 the low byte. With key 0x1234 the callee receives 0x12 and 0x34
      // and rebuilds 0x12 << 8 | 0x34 = 0x1234.
      long key = seed ^ 0x364df01eed6fL;
      Object[] arguments = ReflectionAccessor.arguments(xml, key >>> 8,
          decryptString(35782110 + (char) -23784, -35782110 + -(char) -24502, (int) seed), (byte) (int) (key << 56 >>> 56));
      Method method = ReflectionAccessor.method(4952928141857529177L, seed);
      try {
        // A null receiver is passed, so the resolved method runs as a static method, and its
        // return value is handed back unchanged as an Object.
        return method.invoke(null, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw statement is never completed. It only tells the
      // compiler that the path ends here.
      throw rethrow(thrown);
    }
  }

  /**
   * Parses the XML text into a DOM document and converts its root element into an object. The seed
   * and salt are first recombined into one key, and four step keys are derived from it by XOR. The
   * steps run in order: acquire a DocumentBuilderProvider from a static holder, get a builder from
   * it, parse, release the provider in a finally block, then pass the root element and packageName
   * to a static method with readElement's parameter shape.
   */
  public static Object parseXml(String xml, long seed, String packageName, byte salt) {
    try {
      // (long) salt sign-extends a negative byte, so << 56 >>> 56 keeps only its 8 bits: a salt of
      // -1 becomes 255, not -1. With seed 0x12 and salt 0x34 the key is 0x1234, the exact inverse
      // of the split invoke performs.
      long key = seed << 8 | (long) salt << 56 >>> 56;
      long acquireKey = key ^ 0x6556ec54a058L;
      long builderKey = key ^ 0x1cb8a2062970L;
      long releaseKey = key ^ 0x219481dab45eL;
      long readKey = key ^ 0x10c5dc20268dL;
      try {
        // Both the field lookup and the method lookups are keyed by the combined key. The holder
        // field is static, so get receives null, and the acquire method is then invoked on the
        // holder it returns.
        Object holder = ReflectionAccessor.field(-6209450207968736456L, key).get(null);
        Object[] acquireArguments = ReflectionAccessor.arguments(acquireKey);
        Method acquireMethod = ReflectionAccessor.method(-6209387328165297728L, key);
        DocumentBuilderProvider provider;
        try {
          // Acquisition happens before the try whose finally releases. If acquiring fails there is
          // no provider, and the release step does not run.
          provider = (DocumentBuilderProvider) acquireMethod.invoke(holder, acquireArguments);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        Document document;
        try {
          Object[] builderArguments = ReflectionAccessor.arguments(builderKey);
          Method builderMethod = ReflectionAccessor.method(-6210456161379197267L, key);
          Object builder;
          try {
            builder = builderMethod.invoke(provider, builderArguments);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          // The XML string is wrapped in a StringReader inside an InputSource, so no bytes or
          // charset decoding are involved. A malformed document makes parse throw SAXException, an
          // Exception that ends up wrapped in a RuntimeException below.
          document = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
        } finally {
          // This block runs whether parsing succeeded or threw. If the release call itself throws,
          // that exception replaces any exception from parse, following Java's rule for an
          // exception raised in a finally block.
          Object[] releaseArguments = ReflectionAccessor.arguments(releaseKey);
          Method releaseMethod = ReflectionAccessor.method(-6210335092400194974L, key);
          try {
            releaseMethod.invoke(provider, releaseArguments);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        // Only the document element is passed on, together with readKey and packageName, to a
        // static method whose arguments match readElement. Its result is the value parseXml
        // returns.
        Object[] readArguments = ReflectionAccessor.arguments(document.getDocumentElement(), readKey, packageName);
        Method readMethod = ReflectionAccessor.method(-6208447298267487009L, key);
        try {
          return readMethod.invoke(null, readArguments);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
      } catch (Exception e) {
        // Every Exception caught here, including RuntimeExceptions and exceptions unwrapped from
        // reflective calls, is wrapped in a RuntimeException. Errors pass this catch and reach the
        // outer one, which rethrows them unchanged.
        throw new RuntimeException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Converts one DOM element into a value. The element's node name selects the class. A simple
   * class, meaning an enum or a listed value type, is parsed from the element's text. Any other
   * class is instantiated with its no-argument constructor and filled one property at a time from
   * child elements whose names match the property names. Nested objects and collection items are
   * produced by recursive calls that pass the seed unchanged. Properties with no matching child
   * keep whatever value the constructor set.
   */
  private static Object readElement(Element element, long seed, String packageName) throws ClassNotFoundException, InstantiationException,
      IllegalAccessException, InvocationTargetException {
    try {
      // Each step gets its own key: the seed XORed with a constant. Keys for callees that take a
      // long and a byte are split further into upper bits and low byte, the same split invoke
      // uses.
      long simpleTypeKey = seed ^ 0x5c8791fa70bL;
      long simpleTypeSeed = simpleTypeKey >>> 8;
      int simpleTypeSalt = (int) (simpleTypeKey << 56 >>> 56);
      long resolveKey = seed ^ 0x7b2fe681f677L;
      long parseKey = seed ^ 0x550ea77681d1L;
      long propertiesKey = seed ^ 0xf542a66a530L;
      long propertiesSeed = propertiesKey >>> 8;
      int propertiesSalt = (int) (propertiesKey << 56 >>> 56);
      long nameKey = seed ^ 0x260d1c823ccfL;
      long collectionKey = seed ^ 0x48524ec449fdL;
      long collectionSeed = collectionKey >>> 8;
      int collectionSalt = (int) (collectionKey << 56 >>> 56);
      // XOR with 0 leaves the seed as it is. Recursive calls for child and item elements therefore
      // receive the caller's seed unchanged.
      long elementKey = seed ^ 0L;
      long typeKey = seed ^ 0x10b2ca604b39L;
      long setterKey = seed ^ 0x14e4b8675972L;
      long setterSeed = setterKey >>> 8;
      int setterSalt = (int) (setterKey << 56 >>> 56);
      // Every branch below that tests markers or flowMarkers for null depends on this one call.
      // With a null result the method resolves the class, checks for a simple type, and fills
      // properties.
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      String nodeName = element.getNodeName();
      FlowMarker[] markers = flowMarkers;
      Class type;
      // Class resolution starts here. A node name found as a key of the reflected map yields that
      // class directly. Otherwise a static helper taking the node name and packageName, in
      // prefixWith's parameter order, builds a class name for Class.forName. With
      // primitiveTypes-style keys, an element named Integer resolves to Integer.class, while any
      // other name must form a loadable class name once prefixed.
      resolved: {
        Map map;
        String typeName;
        fromMap: {
          byName: {
            ClassNotFoundException failure;
            try {
              if (false) {
                throw (ClassNotFoundException) null;
              }
              // The map is read from a static field with a null receiver and cast to a raw Map.
              // containsKey compares the node name exactly, including letter case.
              map = (Map) ReflectionAccessor.field(-8117047119066251350L, seed).get(null);
              typeName = nodeName;
              // With non-null markers the map is consulted without the containsKey check, so an
              // unknown node name leaves type null.
              if (markers != null) {
                break fromMap;
              }
              if (!map.containsKey(typeName)) {
                break byName;
              }
            } catch (ClassNotFoundException caught) {
              try {
                throw passThrough(caught);
              } catch (ClassNotFoundException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              if (false) {
                throw (ClassNotFoundException) null;
              }
              map = (Map) ReflectionAccessor.field(-8117047119066251350L, seed).get(null);
              typeName = nodeName;
              break fromMap;
            } catch (ClassNotFoundException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          // Reached when the node name is not a key of the map. The resolved helper returns the
          // class name as a String.
          Object[] classArguments = ReflectionAccessor.arguments(nodeName, packageName);
          Method classMethod = ReflectionAccessor.method(-8116976391247206450L, seed);
          String className;
          try {
            className = (String) classMethod.invoke(null, classArguments);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          // Class.forName loads the class with the defining loader of this class. A missing class
          // raises ClassNotFoundException, which leaves through rethrow.
          type = Class.forName(className);
          break resolved;
        }
        type = (Class) map.get(typeName);
      }
      Class elementType = type;
      // instance starts out holding the Class object itself. On the null-markers path it is
      // replaced by a new instance once the simple-type check has returned false.
      Object instance = elementType;
      if (markers == null) {
        Object candidate = instance;
        try {
          // The arguments follow isSimpleType's order: long, byte, Class. A true result means the
          // whole element is one value and no properties are read.
          Object[] simpleArguments = ReflectionAccessor.arguments(simpleTypeSeed, (byte) simpleTypeSalt, candidate);
          Method simpleMethod = ReflectionAccessor.method(-8116924681433633768L, seed);
          boolean simple;
          try {
            simple = (Boolean) simpleMethod.invoke(null, simpleArguments);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          if (simple) {
            // For a simple type, the element's full text content goes through a call with
            // resolve's shape (long, String). Its result then goes through a call with
            // parseValue's shape (String, long, Class), and that result is returned as the
            // element's value. If the resolved text of an element named int is 42,
            // Integer.parseInt yields 42, which is returned boxed as an Integer.
            Object[] resolveArguments = ReflectionAccessor.arguments(resolveKey, element.getTextContent());
            Method resolveMethod = ReflectionAccessor.method(-8117402847743025764L, seed);
            Object text;
            try {
              text = resolveMethod.invoke(null, resolveArguments);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            Object[] parseArguments = ReflectionAccessor.arguments(text, parseKey, elementType);
            Method parseMethod = ReflectionAccessor.method(-8117355020483479196L, seed);
            try {
              return parseMethod.invoke(null, parseArguments);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          }
        } catch (ClassNotFoundException caught) {
          throw passThrough(caught);
        }
        // Needs an accessible no-argument constructor; otherwise InstantiationException or
        // IllegalAccessException is thrown, as the throws clause declares.
        instance = elementType.newInstance();
      }
      Object target = instance;
      // The property list for the class comes from a static method resolved through
      // ReflectionAccessor with seed, salt and class arguments. Each entry is cast to Property2
      // when it is used.
      Object[] propertyArguments = ReflectionAccessor.arguments(propertiesSeed, (byte) propertiesSalt, elementType);
      Method propertiesMethod = ReflectionAccessor.method(-8517380197475437354L, seed);
      List properties;
      try {
        properties = (List) propertiesMethod.invoke(null, propertyArguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
      // Properties are visited in list order. For each one, the loop scans the element's child
      // nodes from the first child along next siblings and compares each child's node name with
      // the property's name string.
      Iterator iterator = properties.iterator();
      nextProperty: while (true) {
        boolean hasNext = iterator.hasNext();
        Object firstChild;
        scan: while (hasNext) {
          Property2 property = (Property2) iterator.next();
          Object valueNode = null;
          // The scan starts again at the first child for every property, so the work grows with
          // properties times children. When several children share a name, only the first is used.
          firstChild = element.getFirstChild();
          FlowMarker[] guard = markers;
          while (guard == null) {
            Object current = firstChild;
            while (true) {
              found: {
                advance: {
                  ClassNotFoundException failure;
                  try {
                    if (false) {
                      throw (ClassNotFoundException) null;
                    }
                    do {
                      if (current == null) {
                        break found;
                      }
                    } while (seed < 0L);
                    firstChild = current;
                    guard = markers;
                    if (seed < 0L) {
                      break;
                    }
                    if (guard != null) {
                      break advance;
                    }
                  } catch (ClassNotFoundException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (ClassNotFoundException rethrown) {
                      failure = rethrown;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    // The property's name string comes from a reflective call on the property.
                    // String.equals compares it with the node name, so matching is case-sensitive.
                    // Text nodes, whose DOM node name is #text, do not match ordinary property
                    // names.
                    String childName = ((Node) firstChild).getNodeName();
                    Object[] nameArguments = ReflectionAccessor.arguments(nameKey);
                    Method nameMethod = ReflectionAccessor.method(-8517344777329181834L, seed);
                    String propertyName;
                    try {
                      propertyName = (String) nameMethod.invoke(property, nameArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    // hasNext is reused here as the match flag for the current child. The property
                    // loop recomputes it from the iterator before the next property is taken.
                    hasNext = childName.equals(propertyName);
                  } catch (ClassNotFoundException caught) {
                    failure = caught;
                    throw passThrough(failure);
                  }
                  while (true) {
                    try {
                      if (false) {
                        throw (ClassNotFoundException) null;
                      }
                      if (markers != null) {
                        continue scan;
                      }
                    } catch (ClassNotFoundException caught) {
                      failure = caught;
                      break;
                    }
                    if (seed >= 0L) {
                      if (hasNext) {
                        // The first child whose name equals the property's name becomes the value
                        // node, and the scan stops here.
                        valueNode = current;
                        break found;
                      }
                      // No match, so the scan moves to the next sibling. When the sibling is null,
                      // the scan ends with valueNode still null.
                      firstChild = ((Node) current).getNextSibling();
                      break advance;
                    }
                  }
                  throw passThrough(failure);
                }
                current = firstChild;
                continue;
              }
              assigned: {
                valueReady: {
                  boolean flag;
                  checked: {
                    ClassNotFoundException failure;
                    try {
                      Object outcome = valueNode;
                      InvocationTargetException invocationFailure;
                      if (seed >= 0L) {
                        // No child matched, so no value is built and the setter step is skipped;
                        // the property keeps whatever value the constructor gave it.
                        if (outcome == null) {
                          break assigned;
                        }
                        // Collection test with isCollectionType's argument order (long, Property2,
                        // byte). Its Boolean result decides between building a list and building a
                        // single value.
                        Object[] collectionArguments = ReflectionAccessor.arguments(collectionSeed, property, (byte) collectionSalt);
                        Method collectionMethod = ReflectionAccessor.method(-8117289893733666292L,
                            seed);
                        try {
                          outcome = collectionMethod.invoke(null, collectionArguments);
                        } catch (InvocationTargetException caught) {
                          invocationFailure = caught;
                          throw invocationFailure.getTargetException();
                        }
                      }
                      try {
                        if (false) {
                          throw (InvocationTargetException) null;
                        }
                        flag = (Boolean) outcome;
                      } catch (InvocationTargetException caught) {
                        invocationFailure = caught;
                        throw invocationFailure.getTargetException();
                      }
                      if (markers != null) {
                        break checked;
                      }
                    } catch (ClassNotFoundException caught) {
                      try {
                        throw passThrough(caught);
                      } catch (ClassNotFoundException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                      }
                    }
                    listValue: {
                      try {
                        if (false) {
                          throw (ClassNotFoundException) null;
                        }
                        if (!flag) {
                          break listValue;
                        }
                      } catch (ClassNotFoundException caught) {
                        failure = caught;
                        throw passThrough(failure);
                      }
                      // For a collection, every Element child of the value node is converted by a
                      // recursive call with the same seed and appended in document order.
                      // Non-element children such as whitespace text are skipped, so a value node
                      // holding an element, a text node and another element yields a list of two
                      // items. Each item's own node name selects its class, so items of different
                      // classes can sit in one list.
                      ArrayList items = new ArrayList<>();
                      Node item = ((Node) valueNode).getFirstChild();
                      while (item != null) {
                        skipItem: {
                          Node next;
                          advanceItem: {
                            try {
                              if (false) {
                                throw (ClassNotFoundException) null;
                              }
                              if (seed <= 0L) {
                                break skipItem;
                              }
                              next = item;
                              if (markers != null) {
                                break advanceItem;
                              }
                              hasNext = next instanceof Element;
                              if (markers != null || seed <= 0L) {
                                continue scan;
                              }
                            } catch (ClassNotFoundException caught) {
                              throw passThrough(caught);
                            }
                            if (hasNext) {
                              Object[] itemArguments = ReflectionAccessor.arguments((Element) item,
                                  elementKey, packageName);
                              Method itemMethod = ReflectionAccessor.method(-8117110684763274670L,
                                  seed);
                              Object itemValue;
                              try {
                                itemValue = itemMethod.invoke(null, itemArguments);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                              items.add(itemValue);
                            }
                            next = item.getNextSibling();
                          }
                          item = next;
                        }
                        if (markers != null) {
                          break;
                        }
                      }
                      // The list passed to the setter step is an ArrayList, whatever collection
                      // type the property declares.
                      current = items;
                      if (seed >= 0L) {
                        break valueReady;
                      }
                      Object finished = target;
                      return finished;
                    }
                    // For a non-collection property, the simple-type check examines the declared
                    // property type, obtained by a reflective call on the property. The child's
                    // node name plays no part here.
                    Object[] typeArguments = ReflectionAccessor.arguments(typeKey);
                    Method typeMethod = ReflectionAccessor.method(-8117196083239205366L, seed);
                    Object propertyType;
                    try {
                      propertyType = typeMethod.invoke(property, typeArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Object[] simpleArguments = ReflectionAccessor.arguments(simpleTypeSeed, (byte) simpleTypeSalt, propertyType);
                    Method simpleMethod = ReflectionAccessor.method(-8116924681433633768L, seed);
                    try {
                      flag = (Boolean) simpleMethod.invoke(null, simpleArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                  }
                  // A simple property takes the value node's text, passes it through the
                  // resolve-shaped call, and parses the result with the property's declared type.
                  // For a long property whose child text resolves to 7, parseValue returns the
                  // Long 7.
                  if (flag) {
                    Object[] resolveArguments = ReflectionAccessor.arguments(resolveKey,
                        ((Node) valueNode).getTextContent());
                    Method resolveMethod = ReflectionAccessor.method(-8117402847743025764L, seed);
                    String text;
                    try {
                      text = (String) resolveMethod.invoke(null, resolveArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    String resolvedText = text;
                    Object[] typeArguments = ReflectionAccessor.arguments(typeKey);
                    Method typeMethod = ReflectionAccessor.method(-8117196083239205366L, seed);
                    Object propertyType;
                    try {
                      propertyType = typeMethod.invoke(property, typeArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Object[] parseArguments = ReflectionAccessor.arguments(resolvedText, parseKey, propertyType);
                    Method parseMethod = ReflectionAccessor.method(-8117355020483479196L, seed);
                    try {
                      current = parseMethod.invoke(null, parseArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                  } else {
                    // A complex property is read from the first child node of the value node by
                    // the recursive call. Its class therefore comes from that child's node name
                    // rather than from the property's declared type.
                    Object child;
                    childValue: {
                      noChild: {
                        ClassNotFoundException failure;
                        try {
                          if (false) {
                            throw (ClassNotFoundException) null;
                          }
                          if (seed < 0L) {
                            break valueReady;
                          }
                          child = ((Node) valueNode).getChildNodes().item(0);
                          if (markers != null) {
                            break childValue;
                          }
                          // A value node with no children cannot supply a nested object, so the
                          // whole conversion ends with a RuntimeException.
                          if (child == null) {
                            break noChild;
                          }
                        } catch (ClassNotFoundException caught) {
                          try {
                            throw passThrough(caught);
                          } catch (ClassNotFoundException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                          }
                        }
                        try {
                          Object[] childArguments = ReflectionAccessor.arguments((Element) ((Node) valueNode)
                              .getChildNodes().item(0), elementKey, packageName);
                          Method childMethod = ReflectionAccessor.method(-8117110684763274670L,
                              seed);
                          try {
                            child = childMethod.invoke(null, childArguments);
                            break childValue;
                          } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                          }
                        } catch (ClassNotFoundException caught) {
                          failure = caught;
                        }
                        throw passThrough(failure);
                      }
                      // The message is a string from decryptString followed by the value node's
                      // toString, so the failing node appears in the exception text.
                      throw new RuntimeException(decryptString(773575140 + (char) -26319, 773575140 + 29427,
                          (int) seed) + (Node) valueNode);
                    }
                    current = child;
                  }
                }
                // An accessor is obtained from the property by a reflective call with setterSeed
                // and setterSalt. It is then invoked through a second reflective call whose
                // arguments are the target object and a new empty Object array.
                Object[] setterArguments = ReflectionAccessor.arguments(setterSeed, (byte) setterSalt);
                Method setterLookup = ReflectionAccessor.method(-8117715366014618537L, seed);
                Object setter;
                try {
                  setter = setterLookup.invoke(property, setterArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] invokeArguments = ReflectionAccessor.arguments(target, new Object[]{});
                Method invokeMethod = ReflectionAccessor.method(-8566376077498628763L, seed);
                try {
                  invokeMethod.invoke(setter, invokeArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              }
              // With null markers, each processed property is followed by the next one. The loop
              // ends once the iterator is exhausted.
              if (markers != null) {
                Object finished = target;
                return finished;
              }
              continue nextProperty;
            }
          }
          return firstChild;
        }
        // The iterator is exhausted, so the filled instance is returned.
        firstChild = target;
        return firstChild;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the key from seed and salt, then calls a static method with arguments in
   * serializeWith's order: the key XORed with a constant, the value, and an object in the context
   * position. The resulting String is returned.
   */
  public static String serialize(long seed, byte salt, Object value) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      // The context-position argument is read afresh from a static field, with a null receiver, on
      // every call.
      Object[] arguments = ReflectionAccessor.arguments(key ^ 0x572a91cdfc29L, value,
          ReflectionAccessor.field(-524952720881684913L, key).get(null));
      Method method = ReflectionAccessor.method(-525091534012989288L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Forwards the value, a derived key and context, in serializeObject's parameter order, to a
   * static method resolved through ReflectionAccessor, and returns its String.
   */
  public static String serializeWith(long seed, Object value, Context context) {
    try {
      Object[] arguments = ReflectionAccessor.arguments(value, seed ^ 0x469893993933L, context);
      Method method = ReflectionAccessor.method(331691477249003618L, seed);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes one value as markup text. The element is named after the last segment of the value's
   * class name. A simple value is written as formatted text. Otherwise each property the context
   * accepts is read through its getter and written as a child element named after the property:
   * collections are written item by item, and other objects are nested by a recursive call. The
   * same tagName closes the element.
   */
  private static String serializeObject(Object value, long seed, Context context) {
    try {
      long simpleTypeKey = seed ^ 0x6d6fbe9e15faL;
      long simpleTypeSeed = simpleTypeKey >>> 8;
      int simpleTypeSalt = (int) (simpleTypeKey << 56 >>> 56);
      long formatKey = seed ^ 0xc144170f4bfL;
      long formatSeed = formatKey >>> 8;
      int formatSalt = (int) (formatKey << 56 >>> 56);
      long lookupKey = seed ^ 0x6255a0687e3bL;
      long propertiesKey = seed ^ 0x67f3ede717c1L;
      long propertiesSeed = propertiesKey >>> 8;
      int propertiesSalt = (int) (propertiesKey << 56 >>> 56);
      long getterKey = seed ^ 0x60ea2a917a15L;
      long nameKey = seed ^ 0x4eaadb038e3eL;
      long collectionKey = seed ^ 0x20f58945fb0cL;
      long collectionSeed = collectionKey >>> 8;
      int collectionSalt = (int) (collectionKey << 56 >>> 56);
      // serializeKey equals the seed, so nested calls for property values and collection items
      // keep the caller's seed.
      long serializeKey = seed ^ 0L;
      long typeKey = seed ^ 0x78150de1f9c8L;
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      try {
        StringBuilder builder = new StringBuilder();
        // A null value throws NullPointerException here, and the catch at the end wraps it in a
        // RuntimeException.
        Class objectType = value.getClass();
        // The fully qualified class name goes to a one-string helper with lastSegment's shape.
        // That helper keeps the part after the last separator literal; a name without that literal
        // is kept whole.
        Object[] nameArguments = ReflectionAccessor.arguments(objectType.getName());
        Method nameMethod = ReflectionAccessor.method(4443360418433728373L, seed);
        String shortName;
        try {
          shortName = (String) nameMethod.invoke(null, nameArguments);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        String tagName = shortName;
        // Opens the element with tagName between two literals. The closing step reuses the same
        // tagName, so both ends carry the same name.
        builder.append("").append(tagName).append("");
        Class currentType = value.getClass();
        done: {
          close: {
            properties: {
              if (flowMarkers == null) {
                Class checkedType = currentType;
                Exception failure;
                failed: {
                  try {
                    Object[] simpleArguments = ReflectionAccessor.arguments(simpleTypeSeed, (byte) simpleTypeSalt, checkedType);
                    Method simpleMethod = ReflectionAccessor.method(4443800102612344553L, seed);
                    boolean simple;
                    try {
                      simple = (Boolean) simpleMethod.invoke(null, simpleArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    // A simple value is written as text. The value is formatted by a call with
                    // formatValue's shape, then passed with lookupKey to a call with lookupValue's
                    // shape, and the result is appended. An Integer 5 is formatted as 5 before
                    // that second call; a Date is formatted through DateFormats.
                    if (simple) {
                      try {
                        Object[] formatArguments = ReflectionAccessor.arguments(value, formatSeed, (byte) formatSalt);
                        Method formatMethod = ReflectionAccessor.method(4443273862856462387L,
                            seed);
                        Object formatted;
                        try {
                          formatted = formatMethod.invoke(null, formatArguments);
                        } catch (InvocationTargetException caught) {
                          throw caught.getTargetException();
                        }
                        Object[] lookupArguments = ReflectionAccessor.arguments(formatted, lookupKey);
                        Method lookupMethod = ReflectionAccessor.method(4444587882862573798L,
                            seed);
                        String text;
                        try {
                          text = (String) lookupMethod.invoke(null, lookupArguments);
                        } catch (InvocationTargetException caught) {
                          throw caught.getTargetException();
                        }
                        builder.append(text);
                        // A positive seed jumps to the closing step and skips property output. A
                        // seed of zero or less skips the closing step as well.
                        if (seed <= 0L) {
                          break done;
                        }
                        if (flowMarkers == null) {
                          break close;
                        }
                      } catch (Exception caught) {
                        failure = caught;
                        break failed;
                      }
                    }
                  } catch (Exception caught) {
                    try {
                      throw passThrough(caught);
                    } catch (Exception rethrown) {
                      failure = rethrown;
                      break failed;
                    }
                  }
                  try {
                    // Not a simple type, so property output starts from the runtime class of the
                    // value.
                    currentType = objectType;
                    break properties;
                  } catch (Exception caught) {
                    failure = caught;
                  }
                }
                throw passThrough(failure);
              }
            }
            Class listedType = currentType;
            // Fetches the property list for the runtime class with a call of the same (seed, salt,
            // class) shape that readElement uses.
            Object[] propertiesArguments = ReflectionAccessor.arguments(propertiesSeed, (byte) propertiesSalt, listedType);
            Method propertiesMethod = ReflectionAccessor.method(4268646575276164647L, seed);
            List propertyList;
            try {
              propertyList = (List) propertiesMethod.invoke(null, propertiesArguments);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            for (Property2 property : (List<Property2>) propertyList) {
              Object propertyValue;
              read: {
                fetch: {
                  Exception failure;
                  rejected: {
                    Exception error;
                    try {
                      if (flowMarkers != null) {
                        break done;
                      }
                      try {
                        // The context decides for each property. A reflective call on the context
                        // with the property returns a Boolean, and a false result skips the
                        // property entirely: neither tags nor a value are written.
                        propertyValue = context;
                        if (flowMarkers == null) {
                          try {
                            Object[] acceptArguments = ReflectionAccessor.arguments(property);
                            Method acceptMethod = ReflectionAccessor.method(4444517030474711644L,
                                seed);
                            Object filter = propertyValue;
                            boolean accepted;
                            try {
                              accepted = (Boolean) acceptMethod.invoke(filter, acceptArguments);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            if (!accepted && flowMarkers == null) {
                              continue;
                            }
                            break fetch;
                          } catch (Exception caught) {
                            failure = caught;
                            break rejected;
                          }
                        }
                        break read;
                      } catch (Exception caught) {
                        error = caught;
                      }
                    } catch (Exception caught) {
                      try {
                        throw passThrough(caught);
                      } catch (Exception rethrown) {
                        error = rethrown;
                      }
                    }
                    try {
                      throw passThrough(error);
                    } catch (Exception caught) {
                      failure = caught;
                    }
                  }
                  throw passThrough(failure);
                }
                // The getter is obtained from the property by a reflective call. It is then
                // invoked through a second reflective call with the value as receiver and an empty
                // argument array, and its result is the property value.
                Object[] getterArguments = ReflectionAccessor.arguments(getterKey);
                Method getterLookup = ReflectionAccessor.method(4268810263091320373L, seed);
                Object getter;
                try {
                  getter = getterLookup.invoke(property, getterArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] readArguments = ReflectionAccessor.arguments(value, new Object[0]);
                Method readMethod = ReflectionAccessor.method(4318801409015019412L, seed);
                try {
                  propertyValue = readMethod.invoke(getter, readArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              }
              Object current = propertyValue;
              written: {
                Object candidate;
                try {
                  candidate = current;
                  if (seed >= 0L && flowMarkers == null) {
                    // A null property value writes nothing for that property. When the text is
                    // read back, readElement finds no child with that name and skips the setter,
                    // so the property keeps its constructor default.
                    if (candidate == null) {
                      break written;
                    }
                    candidate = current;
                  }
                } catch (Exception caught) {
                  throw passThrough(caught);
                }
                StringBuilder tail;
                closingStarted: {
                  valueWritten: {
                    boolean flag;
                    resolvedFlag: {
                      FlowMarker[] markers;
                      Exception failure;
                      decide: {
                        nameWritten: {
                          Exception error;
                          try {
                            // A property whose value is a Class object is skipped without any
                            // output; only other values get an opening tag.
                            flag = candidate instanceof Class;
                            markers = flowMarkers;
                            if (seed <= 0L) {
                              break decide;
                            }
                            if (markers != null) {
                              break nameWritten;
                            }
                            try {
                              if (!flag) {
                                // Opens the property's element with the property name between two
                                // literals, then asks the collection test whether the property
                                // type is a Collection.
                                StringBuilder opening = builder.append("");
                                Object[] propertyNameArguments = ReflectionAccessor.arguments(nameKey);
                                Method propertyNameMethod = ReflectionAccessor.method(4268630326798076295L,
                                    seed);
                                String propertyName;
                                try {
                                  propertyName = (String) propertyNameMethod.invoke(property, propertyNameArguments);
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                                opening.append(propertyName).append("");
                                Object[] collectionArguments = ReflectionAccessor.arguments(collectionSeed,
                                    property, (byte) collectionSalt);
                                Method collectionMethod = ReflectionAccessor.method(4443081951559237885L,
                                    seed);
                                try {
                                  flag = (Boolean) collectionMethod.invoke(null, collectionArguments);
                                  break nameWritten;
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                              }
                              break written;
                            } catch (Exception caught) {
                              error = caught;
                            }
                          } catch (Exception caught) {
                            try {
                              throw passThrough(caught);
                            } catch (Exception rethrown) {
                              error = rethrown;
                            }
                          }
                          throw passThrough(error);
                        }
                        try {
                          if (seed < 0L) {
                            break resolvedFlag;
                          }
                          markers = flowMarkers;
                        } catch (Exception caught) {
                          failure = caught;
                          throw passThrough(failure);
                        }
                      }
                      Object typeValue;
                      Exception error;
                      typeChecked: {
                        notCollection: {
                          try {
                            if (markers != null) {
                              break resolvedFlag;
                            }
                            if (!flag) {
                              break notCollection;
                            }
                          } catch (Exception caught) {
                            failure = caught;
                            throw passThrough(failure);
                          }
                          // Each collection item is written by a recursive call as its own element
                          // named after the item's class, so readElement can pick each item's
                          // class from its node name. A null item makes that call fail at
                          // getClass.
                          items: for (Object item : (Collection) current) {
                            do {
                              try {
                                Object[] itemArguments = ReflectionAccessor.arguments(item,
                                    serializeKey, context);
                                Method itemMethod = ReflectionAccessor.method(4443119052045068625L,
                                    seed);
                                String itemText;
                                try {
                                  itemText = (String) itemMethod.invoke(null, itemArguments);
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                                tail = builder.append(itemText);
                                if (seed < 0L) {
                                  break closingStarted;
                                }
                                if (flowMarkers != null) {
                                  break valueWritten;
                                }
                                if (flowMarkers == null) {
                                  continue items;
                                }
                              } catch (Exception caught) {
                                throw passThrough(caught);
                              }
                            } while (seed < 0L);
                            break;
                          }
                          try {
                            typeValue = flowMarkers;
                            if (seed <= 0L) {
                              break typeChecked;
                            }
                            if (typeValue == null) {
                              break valueWritten;
                            }
                          } catch (Exception caught) {
                            error = caught;
                            throw passThrough(error);
                          }
                        }
                        try {
                          // For a non-collection value, the property's declared type decides, not
                          // the runtime class of the value. A property declared as Object that
                          // holds an Integer is therefore checked as Object, not as Integer.
                          Object[] typeArguments = ReflectionAccessor.arguments(typeKey);
                          Method typeMethod = ReflectionAccessor.method(4442947870921094395L,
                              seed);
                          try {
                            typeValue = typeMethod.invoke(property, typeArguments);
                          } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                          }
                        } catch (Exception caught) {
                          error = caught;
                          throw passThrough(error);
                        }
                      }
                      try {
                        Object[] simpleArguments = ReflectionAccessor.arguments(simpleTypeSeed, (byte) simpleTypeSalt, typeValue);
                        Method simpleMethod = ReflectionAccessor.method(4443800102612344553L,
                            seed);
                        try {
                          flag = (Boolean) simpleMethod.invoke(null, simpleArguments);
                          break resolvedFlag;
                        } catch (InvocationTargetException caught) {
                          throw caught.getTargetException();
                        }
                      } catch (Exception caught) {
                        error = caught;
                      }
                      throw passThrough(error);
                    }
                    Exception failure;
                    failedValue: {
                      try {
                        // For a simple declared type, the value is formatted and passed through
                        // the lookup call just as a simple top-level value is, and the text lands
                        // between the property's tags.
                        if (flag) {
                          try {
                            Object[] formatArguments = ReflectionAccessor.arguments(current, formatSeed,
                                (byte) formatSalt);
                            Method formatMethod = ReflectionAccessor.method(4443273862856462387L,
                                seed);
                            Object formatted;
                            try {
                              formatted = formatMethod.invoke(null, formatArguments);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            Object[] lookupArguments = ReflectionAccessor.arguments(formatted, lookupKey);
                            Method lookupMethod = ReflectionAccessor.method(4444587882862573798L,
                                seed);
                            String text;
                            try {
                              text = (String) lookupMethod.invoke(null, lookupArguments);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            builder.append(text);
                            if (flowMarkers == null) {
                              break valueWritten;
                            }
                          } catch (Exception caught) {
                            failure = caught;
                            break failedValue;
                          }
                        }
                      } catch (Exception caught) {
                        try {
                          throw passThrough(caught);
                        } catch (Exception rethrown) {
                          failure = rethrown;
                          break failedValue;
                        }
                      }
                      try {
                        // Any other value is nested. The recursive call writes a complete element
                        // for it, which readElement later reads back as the property element's
                        // first child.
                        Object[] nestedArguments = ReflectionAccessor.arguments(current, serializeKey, context);
                        Method nestedMethod = ReflectionAccessor.method(4443119052045068625L,
                            seed);
                        String nested;
                        try {
                          nested = (String) nestedMethod.invoke(null, nestedArguments);
                        } catch (InvocationTargetException caught) {
                          throw caught.getTargetException();
                        }
                        builder.append(nested);
                        break valueWritten;
                      } catch (Exception caught) {
                        failure = caught;
                      }
                    }
                    throw passThrough(failure);
                  }
                  // Starts the property's closing tag with a string from decryptString. The
                  // property name and a final literal are then appended through tail.
                  tail = builder.append(decryptString(-375515550 - 15483, 375515550 + (char) -31133, (int) seed));
                }
                Object[] closeArguments = ReflectionAccessor.arguments(nameKey);
                Method closeMethod = ReflectionAccessor.method(4268630326798076295L, seed);
                String closeName;
                try {
                  closeName = (String) closeMethod.invoke(property, closeArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                tail.append(closeName).append("");
              }
              if (flowMarkers != null) {
                break;
              }
            }
          }
          // Closes the object's element with a string from decryptString, tagName and a final
          // literal. This is reached after the properties, or, for a simple value with a positive
          // seed, straight after the formatted text.
          builder.append(decryptString(-375515550 - 15484, 375515550 + 11957, (int) seed)).append(tagName).append("");
        }
        return builder.toString();
      } catch (Exception e) {
        // Checked exceptions from reflection or from called methods are wrapped in a
        // RuntimeException; Errors go on to the outer catch.
        throw new RuntimeException(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reports whether the property's type is a Collection. The type comes from a reflective call on
   * the property with a derived key, and Collection.isAssignableFrom tests it. List, Set and
   * ArrayList types give true; arrays and Map give false, since neither is a Collection. A null
   * type would make isAssignableFrom throw NullPointerException.
   */
  private static boolean isCollectionType(long seed, Property2 property, byte salt) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      long typeKey = key ^ 0x58e084a402c4L;
      Class collectionType = Collection.class;
      Object[] arguments = ReflectionAccessor.arguments(typeKey);
      Method method = ReflectionAccessor.method(-4132996618765889545L, key);
      Class propertyType;
      try {
        propertyType = (Class) method.invoke(property, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
      return collectionType.isAssignableFrom(propertyType);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns what follows the last occurrence of the separator literal. When the literal does not
   * occur, lastIndexOf gives -1, and substring(0) returns the whole name.
   */
  private static String lastSegment(String name) {
    return name.substring(name.lastIndexOf("") + 1);
  }

  /**
   * Joins prefix, the separator literal and name in that order. readElement's class-name step
   * passes the node name first and the package second, matching this parameter order.
   */
  private static String prefixWith(String name, String prefix) {
    return prefix + "" + name;
  }

  /**
   * Treats a class as simple when it is an enum, or when it is one of the values of a Map read
   * from a static field. The test uses containsValue, so it compares class objects, not names:
   * int.class and Integer.class are separate entries of primitiveTypes, while Object.class is not
   * among them.
   */
  private static boolean isSimpleType(long seed, byte salt, Class type) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      RuntimeException failure;
      RuntimeException finalFailure;
      failed: {
        boolean result;
        try {
          result = type.isEnum();
          // With non-null markers, the enum answer is returned before the map is consulted, so
          // every non-enum class is then reported as not simple.
          if (flowMarkers != null) {
            return result;
          }
          if (result) {
            result = true;
            return result;
          }
        } catch (RuntimeException caught) {
          try {
            throw passThrough(caught);
          } catch (RuntimeException rethrown) {
            failure = rethrown;
            break failed;
          }
        }
        try {
          try {
            // The map comes from a static field read with a null receiver and cast to a raw Map
            // before containsValue runs.
            result = ((Map) ReflectionAccessor.field(2905227955312335009L, key).get(null))
                .containsValue(type);
            if (flowMarkers != null) {
              return result;
            }
          } catch (RuntimeException caught) {
            failure = caught;
            break failed;
          }
          if (result) {
            result = true;
            return result;
          }
          return false;
        } catch (RuntimeException caught) {
          finalFailure = caught;
          throw passThrough(finalFailure);
        }
      }
      try {
        throw passThrough(failure);
      } catch (RuntimeException caught) {
        finalFailure = caught;
      }
      throw passThrough(finalFailure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Turns a simple value into text: a Date goes through DateFormats.dateFormat().format, and
   * anything else through toString. An enum constant without an overridden toString prints its
   * name, which is the form Enum.valueOf in parseValue reads back. A Long 7 becomes 7.
   */
  private static String formatValue(@NotNull Object value, long seed, byte salt) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      Object target;
      plain: {
        notDate: {
          RuntimeException failure;
          try {
            target = value;
            // With non-null markers, even a Date is formatted with toString.
            if (flowMarkers != null) {
              break plain;
            }
            if (!(target instanceof Date)) {
              break notDate;
            }
          } catch (RuntimeException caught) {
            try {
              throw passThrough(caught);
            } catch (RuntimeException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            // parseValue's Date branch parses with the same DateFormats.dateFormat() call.
            return DateFormats.dateFormat().format(value);
          } catch (RuntimeException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        target = value;
      }
      return target.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Converts text into a value of the requested type, testing in this order: String, enum, long or
   * Long, int or Integer, short or Short, float or Float, double or Double, byte or Byte, boolean
   * or Boolean, and Date. The first match parses the text and returns the result, boxed for
   * primitives. A type that matches none raises a RuntimeException whose message includes the type
   * name and the text. Failures from the number parsers or Enum.valueOf propagate unchanged
   * through rethrow.
   */
  public static Object parseValue(String text, long seed, Class type) {
    try {
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      ParseException failure;
      rethrowFailure: {
        ParseException enumFailure;
        rethrowEnum: {
          int matched;
          FlowMarker[] markers;
          afterString: {
            stringChecked: {
              notString: {
                ParseException stringFailure;
                try {
                  if (false) {
                    throw (ParseException) null;
                  }
                  // String is tested first, so text meant for a String is returned exactly as
                  // given, with no trimming.
                  matched = String.class.equals(type) ? 1 : 0;
                  markers = flowMarkers;
                  if (seed <= 0L) {
                    break afterString;
                  }
                  if (markers != null) {
                    break stringChecked;
                  }
                  try {
                    if (false) {
                      throw (ParseException) null;
                    }
                    if (matched != 0) {
                      return text;
                    }
                    break notString;
                  } catch (ParseException caught) {
                    stringFailure = caught;
                  }
                } catch (ParseException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (ParseException rethrown) {
                    stringFailure = rethrown;
                  }
                }
                throw passThrough(stringFailure);
              }
              // Enums are the next candidate.
              matched = type.isEnum() ? 1 : 0;
            }
            try {
              if (false) {
                throw (ParseException) null;
              }
              markers = flowMarkers;
            } catch (ParseException caught) {
              enumFailure = caught;
              break rethrowEnum;
            }
          }
          ParseException longFailure;
          rethrowLong: {
            ParseException longTypeFailure;
            rethrowLongType: {
              afterEnum: {
                enumChecked: {
                  try {
                    if (false) {
                      throw (ParseException) null;
                    }
                    if (seed <= 0L) {
                      break afterEnum;
                    }
                    if (markers != null) {
                      break enumChecked;
                    }
                    try {
                      if (false) {
                        throw (ParseException) null;
                      }
                      if (matched != 0) {
                        // Enum.valueOf needs the exact constant name: "red" does not match a
                        // constant named RED and throws IllegalArgumentException.
                        return Enum.valueOf(type, text);
                      }
                    } catch (ParseException caught) {
                      failure = caught;
                      break rethrowFailure;
                    }
                  } catch (ParseException caught) {
                    enumFailure = caught;
                    break rethrowEnum;
                  }
                  // The primitive long and the Long wrapper share one branch. Either match jumps
                  // to Long.parseLong, whose result autoboxes to Long.
                  matched = long.class.equals(type) ? 1 : 0;
                }
                try {
                  if (false) {
                    throw (ParseException) null;
                  }
                  markers = flowMarkers;
                } catch (ParseException caught) {
                  longTypeFailure = caught;
                  break rethrowLongType;
                }
              }
              ParseException wrapperLongFailure;
              rethrowWrapperLong: {
                parseLong: {
                  ParseException intFailure;
                  rethrowInt: {
                    afterLong: {
                      try {
                        if (false) {
                          throw (ParseException) null;
                        }
                        if (seed <= 0L) {
                          break afterLong;
                        }
                        if (markers == null) {
                          try {
                            if (false) {
                              throw (ParseException) null;
                            }
                            if (matched != 0) {
                              break parseLong;
                            }
                            matched = Long.class.equals(type) ? 1 : 0;
                          } catch (ParseException caught) {
                            longFailure = caught;
                            break rethrowLong;
                          }
                        }
                      } catch (ParseException caught) {
                        longTypeFailure = caught;
                        break rethrowLongType;
                      }
                      try {
                        if (false) {
                          throw (ParseException) null;
                        }
                        markers = flowMarkers;
                      } catch (ParseException caught) {
                        intFailure = caught;
                        break rethrowInt;
                      }
                    }
                    ParseException integerFailure;
                    rethrowInteger: {
                      ParseException shortFailure;
                      rethrowShort: {
                        ParseException shortTypeFailure;
                        rethrowShortType: {
                          ParseException intTypeFailure;
                          rethrowIntType: {
                            afterWrapperLong: {
                              wrapperLongChecked: {
                                try {
                                  if (false) {
                                    throw (ParseException) null;
                                  }
                                  if (seed <= 0L) {
                                    break afterWrapperLong;
                                  }
                                  if (markers != null) {
                                    break wrapperLongChecked;
                                  }
                                  try {
                                    if (false) {
                                      throw (ParseException) null;
                                    }
                                    if (matched != 0) {
                                      break parseLong;
                                    }
                                  } catch (ParseException caught) {
                                    wrapperLongFailure = caught;
                                    break rethrowWrapperLong;
                                  }
                                } catch (ParseException caught) {
                                  intFailure = caught;
                                  break rethrowInt;
                                }
                                // int and Integer both lead to Integer.parseInt. That method does
                                // not trim, so text such as " 42" with a leading space throws
                                // NumberFormatException.
                                matched = int.class.equals(type) ? 1 : 0;
                              }
                              try {
                                if (false) {
                                  throw (ParseException) null;
                                }
                                markers = flowMarkers;
                              } catch (ParseException caught) {
                                intTypeFailure = caught;
                                break rethrowIntType;
                              }
                            }
                            returnInt: {
                              parseInt: {
                                ParseException wrapperShortFailure;
                                rethrowWrapperShort: {
                                  ParseException floatFailure;
                                  rethrowFloat: {
                                    ParseException floatTypeFailure;
                                    rethrowFloatType: {
                                      ParseException wrapperIntegerFailure;
                                      rethrowWrapperInteger: {
                                        int matchedShort;
                                        FlowMarker[] shortMarkers;
                                        afterInteger: {
                                          integerChecked: {
                                            try {
                                              if (false) {
                                                throw (ParseException) null;
                                              }
                                              if (markers != null) {
                                                break returnInt;
                                              }
                                              try {
                                                if (false) {
                                                  throw (ParseException) null;
                                                }
                                                if (matched != 0) {
                                                  break parseInt;
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  matchedShort = Integer.class.equals(type) ? 1 : 0;
                                                  shortMarkers = flowMarkers;
                                                  if (seed <= 0L) {
                                                    break afterInteger;
                                                  }
                                                  if (shortMarkers != null) {
                                                    break integerChecked;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    if (matchedShort != 0) {
                                                      break parseInt;
                                                    }
                                                  } catch (ParseException caught) {
                                                    integerFailure = caught;
                                                    break rethrowInteger;
                                                  }
                                                } catch (ParseException caught) {
                                                  shortFailure = caught;
                                                  break rethrowShort;
                                                }
                                              } catch (ParseException caught) {
                                                shortTypeFailure = caught;
                                                break rethrowShortType;
                                              }
                                            } catch (ParseException caught) {
                                              intTypeFailure = caught;
                                              break rethrowIntType;
                                            }
                                            // short and Short lead to Short.parseShort. Text
                                            // outside -32768..32767 throws NumberFormatException.
                                            matchedShort = short.class.equals(type) ? 1 : 0;
                                          }
                                          try {
                                            if (false) {
                                              throw (ParseException) null;
                                            }
                                            shortMarkers = flowMarkers;
                                          } catch (ParseException caught) {
                                            wrapperIntegerFailure = caught;
                                            break rethrowWrapperInteger;
                                          }
                                        }
                                        returnShort: {
                                          parseShort: {
                                            ParseException wrapperFloatFailure;
                                            rethrowWrapperFloat: {
                                              ParseException doubleFailure;
                                              rethrowDouble: {
                                                int matchedNumber;
                                                FlowMarker[] numberMarkers;
                                                afterShort: {
                                                  shortChecked: {
                                                    try {
                                                      if (false) {
                                                        throw (ParseException) null;
                                                      }
                                                      if (shortMarkers != null) {
                                                        break returnShort;
                                                      }
                                                      try {
                                                        if (false) {
                                                          throw (ParseException) null;
                                                        }
                                                        if (matchedShort != 0) {
                                                          break parseShort;
                                                        }
                                                        try {
                                                          if (false) {
                                                            throw (ParseException) null;
                                                          }
                                                          matchedNumber = Short.class.equals(type) ? 1 : 0;
                                                          numberMarkers = flowMarkers;
                                                          if (seed < 0L) {
                                                            break afterShort;
                                                          }
                                                          if (numberMarkers != null) {
                                                            break shortChecked;
                                                          }
                                                          try {
                                                            if (false) {
                                                              throw (ParseException) null;
                                                            }
                                                            if (matchedNumber != 0) {
                                                              break parseShort;
                                                            }
                                                          } catch (ParseException caught) {
                                                            wrapperShortFailure = caught;
                                                            break rethrowWrapperShort;
                                                          }
                                                        } catch (ParseException caught) {
                                                          floatFailure = caught;
                                                          break rethrowFloat;
                                                        }
                                                      } catch (ParseException caught) {
                                                        floatTypeFailure = caught;
                                                        break rethrowFloatType;
                                                      }
                                                    } catch (ParseException caught) {
                                                      wrapperIntegerFailure = caught;
                                                      break rethrowWrapperInteger;
                                                    }
                                                    // float and Float lead to Float.parseFloat. Unlike
                                                    // the integer parsers, it ignores leading and
                                                    // trailing whitespace and accepts forms such as 1e3
                                                    // and NaN.
                                                    matchedNumber = float.class.equals(type) ? 1 : 0;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    numberMarkers = flowMarkers;
                                                  } catch (ParseException caught) {
                                                    doubleFailure = caught;
                                                    break rethrowDouble;
                                                  }
                                                }
                                                ParseException doubleTypeFailure;
                                                rethrowDoubleType: {
                                                parseFloat: {
                                                ParseException wrapperDoubleFailure;
                                                rethrowWrapperDouble: {
                                                afterFloat: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (seed < 0L) {
                                                    break afterFloat;
                                                  }
                                                  if (numberMarkers == null) {
                                                    try {
                                                      if (false) {
                                                        throw (ParseException) null;
                                                      }
                                                      if (matchedNumber != 0) {
                                                        break parseFloat;
                                                      }
                                                      matchedNumber = Float.class.equals(type) ? 1 : 0;
                                                    } catch (ParseException caught) {
                                                      wrapperFloatFailure = caught;
                                                      break rethrowWrapperFloat;
                                                    }
                                                  }
                                                } catch (ParseException caught) {
                                                  doubleFailure = caught;
                                                  break rethrowDouble;
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  numberMarkers = flowMarkers;
                                                } catch (ParseException caught) {
                                                  wrapperDoubleFailure = caught;
                                                  break rethrowWrapperDouble;
                                                }
                                                }
                                                ParseException byteFailure;
                                                rethrowByte: {
                                                ParseException byteTypeFailure;
                                                rethrowByteType: {
                                                afterWrapperFloat: {
                                                wrapperFloatChecked: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (seed <= 0L) {
                                                    break afterWrapperFloat;
                                                  }
                                                  if (numberMarkers != null) {
                                                    break wrapperFloatChecked;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    if (matchedNumber != 0) {
                                                      break parseFloat;
                                                    }
                                                  } catch (ParseException caught) {
                                                    doubleTypeFailure = caught;
                                                    break rethrowDoubleType;
                                                  }
                                                } catch (ParseException caught) {
                                                  wrapperDoubleFailure = caught;
                                                  break rethrowWrapperDouble;
                                                }
                                                // double and Double lead to Double.parseDouble, with
                                                // the same whitespace and format rules as the float
                                                // branch.
                                                matchedNumber = double.class.equals(type) ? 1 : 0;
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  numberMarkers = flowMarkers;
                                                } catch (ParseException caught) {
                                                  byteTypeFailure = caught;
                                                  break rethrowByteType;
                                                }
                                                }
                                                ParseException wrapperByteFailure;
                                                rethrowWrapperByte: {
                                                parseDouble: {
                                                ParseException booleanFailure;
                                                rethrowBoolean: {
                                                afterDouble: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (seed < 0L) {
                                                    break afterDouble;
                                                  }
                                                  if (numberMarkers == null) {
                                                    try {
                                                      if (false) {
                                                        throw (ParseException) null;
                                                      }
                                                      if (matchedNumber != 0) {
                                                        break parseDouble;
                                                      }
                                                      matchedNumber = Double.class.equals(type) ? 1 : 0;
                                                    } catch (ParseException caught) {
                                                      byteFailure = caught;
                                                      break rethrowByte;
                                                    }
                                                  }
                                                } catch (ParseException caught) {
                                                  byteTypeFailure = caught;
                                                  break rethrowByteType;
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  numberMarkers = flowMarkers;
                                                } catch (ParseException caught) {
                                                  booleanFailure = caught;
                                                  break rethrowBoolean;
                                                }
                                                }
                                                ParseException booleanTypeFailure;
                                                rethrowBooleanType: {
                                                ParseException wrapperBooleanFailure;
                                                rethrowWrapperBoolean: {
                                                ParseException dateFailure;
                                                rethrowDate: {
                                                ParseException dateTypeFailure;
                                                rethrowDateType: {
                                                afterWrapperDouble: {
                                                wrapperDoubleChecked: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (seed < 0L) {
                                                    break afterWrapperDouble;
                                                  }
                                                  if (numberMarkers != null) {
                                                    break wrapperDoubleChecked;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    if (matchedNumber != 0) {
                                                      break parseDouble;
                                                    }
                                                  } catch (ParseException caught) {
                                                    wrapperByteFailure = caught;
                                                    break rethrowWrapperByte;
                                                  }
                                                } catch (ParseException caught) {
                                                  booleanFailure = caught;
                                                  break rethrowBoolean;
                                                }
                                                // byte and Byte lead to Byte.parseByte. Text outside
                                                // -128..127, such as 200, throws
                                                // NumberFormatException.
                                                matchedNumber = byte.class.equals(type) ? 1 : 0;
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  numberMarkers = flowMarkers;
                                                } catch (ParseException caught) {
                                                  dateTypeFailure = caught;
                                                  break rethrowDateType;
                                                }
                                                }
                                                returnByte: {
                                                parseByte: {
                                                ParseException parseByteFailure;
                                                rethrowParseByte: {
                                                ParseException parseBooleanFailure;
                                                rethrowParseBoolean: {
                                                ParseException typeFailure;
                                                rethrowType: {
                                                ParseException conversionFailure;
                                                rethrowConversion: {
                                                boolean matchedByte;
                                                FlowMarker[] byteMarkers;
                                                afterWrapperByte: {
                                                wrapperByteChecked: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (numberMarkers != null) {
                                                    break returnByte;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    if (matchedNumber != 0) {
                                                      break parseByte;
                                                    }
                                                    try {
                                                      if (false) {
                                                        throw (ParseException) null;
                                                      }
                                                      matchedByte = Byte.class.equals(type);
                                                      byteMarkers = flowMarkers;
                                                      if (seed <= 0L) {
                                                        break afterWrapperByte;
                                                      }
                                                      if (byteMarkers != null) {
                                                        break wrapperByteChecked;
                                                      }
                                                      try {
                                                        if (false) {
                                                          throw (ParseException) null;
                                                        }
                                                        if (matchedByte) {
                                                          break parseByte;
                                                        }
                                                      } catch (ParseException caught) {
                                                        booleanTypeFailure = caught;
                                                        break rethrowBooleanType;
                                                      }
                                                    } catch (ParseException caught) {
                                                      wrapperBooleanFailure = caught;
                                                      break rethrowWrapperBoolean;
                                                    }
                                                  } catch (ParseException caught) {
                                                    dateFailure = caught;
                                                    break rethrowDate;
                                                  }
                                                } catch (ParseException caught) {
                                                  dateTypeFailure = caught;
                                                  break rethrowDateType;
                                                }
                                                // boolean and Boolean lead to Boolean.parseBoolean.
                                                matchedByte = boolean.class.equals(type);
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  byteMarkers = flowMarkers;
                                                } catch (ParseException caught) {
                                                  conversionFailure = caught;
                                                  break rethrowConversion;
                                                }
                                                }
                                                returnBoolean: {
                                                parseBoolean: {
                                                boolean matchedBoolean;
                                                afterWrapperBoolean: {
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  if (byteMarkers != null) {
                                                    break returnBoolean;
                                                  }
                                                  try {
                                                    if (false) {
                                                      throw (ParseException) null;
                                                    }
                                                    if (matchedByte) {
                                                      break parseBoolean;
                                                    }
                                                    try {
                                                      if (false) {
                                                        throw (ParseException) null;
                                                      }
                                                      matchedBoolean = Boolean.class.equals(type);
                                                      if (seed <= 0L || flowMarkers != null) {
                                                        break afterWrapperBoolean;
                                                      }
                                                      try {
                                                        if (false) {
                                                          throw (ParseException) null;
                                                        }
                                                        if (matchedBoolean) {
                                                          break parseBoolean;
                                                        }
                                                      } catch (ParseException caught) {
                                                        parseByteFailure = caught;
                                                        break rethrowParseByte;
                                                      }
                                                    } catch (ParseException caught) {
                                                      parseBooleanFailure = caught;
                                                      break rethrowParseBoolean;
                                                    }
                                                  } catch (ParseException caught) {
                                                    typeFailure = caught;
                                                    break rethrowType;
                                                  }
                                                } catch (ParseException caught) {
                                                  conversionFailure = caught;
                                                  break rethrowConversion;
                                                }
                                                // Date is the last type tested; every other type
                                                // falls through to the error below.
                                                matchedBoolean = Date.class.equals(type);
                                                }
                                                notDate: {
                                                  try {
                                                    if (!matchedBoolean) {
                                                      break notDate;
                                                    }
                                                    try {
                                                      // Date text is parsed with DateFormats.dateFormat(),
                                                      // and on success the Date is returned.
                                                      return DateFormats.dateFormat().parse(text);
                                                    } catch (ParseException caught) {
                                                      // an unparsable date is reported below
                                                    }
                                                  } catch (RuntimeException caught) {
                                                    throw passThrough(caught);
                                                  }
                                                  // An unparsable date ends in a RuntimeException
                                                  // carrying a string from decryptString, the text and
                                                  // a final literal. The ParseException is not
                                                  // attached as the cause.
                                                  throw new RuntimeException(decryptString(-1989511530
                                                      - -29739, -1989511530 - -15912, (int) seed)
                                                      + text + "");
                                                }
                                                // No branch matched, so the RuntimeException names
                                                // the requested class and the offending text between
                                                // two strings from decryptString.
                                                String name = type.getName();
                                                throw new RuntimeException(decryptString(-1989511530
                                                    - -29738, -1989511530 - -10872, (int) seed)
                                                    + name + decryptString(-1989511530 - -29741,
                                                    1989511530 - 26833, (int) seed) + text);
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  // parseBoolean gives true only for "true" in any
                                                  // letter case. Any other text, including "yes" or
                                                  // "1", gives false rather than an error.
                                                  matchedByte = Boolean.parseBoolean(text);
                                                } catch (ParseException caught) {
                                                  parseByteFailure = caught;
                                                  break rethrowParseByte;
                                                }
                                                }
                                                return matchedByte;
                                                }
                                                try {
                                                  throw passThrough(conversionFailure);
                                                } catch (ParseException caught) {
                                                  typeFailure = caught;
                                                }
                                                }
                                                try {
                                                  throw passThrough(typeFailure);
                                                } catch (ParseException caught) {
                                                  parseBooleanFailure = caught;
                                                }
                                                }
                                                try {
                                                  throw passThrough(parseBooleanFailure);
                                                } catch (ParseException caught) {
                                                  parseByteFailure = caught;
                                                }
                                                }
                                                throw passThrough(parseByteFailure);
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  // The parsed byte is held in the int matchedNumber
                                                  // and cast back to byte below, so the result is a
                                                  // Byte.
                                                  matchedNumber = Byte.parseByte(text);
                                                } catch (ParseException caught) {
                                                  booleanTypeFailure = caught;
                                                  break rethrowBooleanType;
                                                }
                                                }
                                                return (byte) matchedNumber;
                                                }
                                                try {
                                                  throw passThrough(dateTypeFailure);
                                                } catch (ParseException caught) {
                                                  dateFailure = caught;
                                                }
                                                }
                                                try {
                                                  throw passThrough(dateFailure);
                                                } catch (ParseException caught) {
                                                  wrapperBooleanFailure = caught;
                                                }
                                                }
                                                try {
                                                  throw passThrough(wrapperBooleanFailure);
                                                } catch (ParseException caught) {
                                                  booleanTypeFailure = caught;
                                                }
                                                }
                                                throw passThrough(booleanTypeFailure);
                                                }
                                                try {
                                                  throw passThrough(booleanFailure);
                                                } catch (ParseException caught) {
                                                  wrapperByteFailure = caught;
                                                  break rethrowWrapperByte;
                                                }
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  return Double.parseDouble(text);
                                                } catch (ParseException caught) {
                                                  wrapperByteFailure = caught;
                                                }
                                                }
                                                throw passThrough(wrapperByteFailure);
                                                }
                                                try {
                                                  throw passThrough(byteTypeFailure);
                                                } catch (ParseException caught) {
                                                  byteFailure = caught;
                                                }
                                                }
                                                throw passThrough(byteFailure);
                                                }
                                                try {
                                                  throw passThrough(wrapperDoubleFailure);
                                                } catch (ParseException caught) {
                                                  doubleTypeFailure = caught;
                                                  break rethrowDoubleType;
                                                }
                                                }
                                                try {
                                                  if (false) {
                                                    throw (ParseException) null;
                                                  }
                                                  return Float.parseFloat(text);
                                                } catch (ParseException caught) {
                                                  doubleTypeFailure = caught;
                                                }
                                                }
                                                throw passThrough(doubleTypeFailure);
                                              }
                                              try {
                                                throw passThrough(doubleFailure);
                                              } catch (ParseException caught) {
                                                wrapperFloatFailure = caught;
                                              }
                                            }
                                            throw passThrough(wrapperFloatFailure);
                                          }
                                          try {
                                            if (false) {
                                              throw (ParseException) null;
                                            }
                                            // The parsed short is held in an int and cast back to
                                            // short before boxing, so the result is a Short.
                                            matchedShort = Short.parseShort(text);
                                          } catch (ParseException caught) {
                                            wrapperShortFailure = caught;
                                            break rethrowWrapperShort;
                                          }
                                        }
                                        return (short) matchedShort;
                                      }
                                      try {
                                        throw passThrough(wrapperIntegerFailure);
                                      } catch (ParseException caught) {
                                        floatTypeFailure = caught;
                                      }
                                    }
                                    try {
                                      throw passThrough(floatTypeFailure);
                                    } catch (ParseException caught) {
                                      floatFailure = caught;
                                    }
                                  }
                                  try {
                                    throw passThrough(floatFailure);
                                  } catch (ParseException caught) {
                                    wrapperShortFailure = caught;
                                  }
                                }
                                throw passThrough(wrapperShortFailure);
                              }
                              try {
                                if (false) {
                                  throw (ParseException) null;
                                }
                                // The parsed value is stored in the int matched, and the return
                                // below autoboxes it to an Integer.
                                matched = Integer.parseInt(text);
                              } catch (ParseException caught) {
                                integerFailure = caught;
                                break rethrowInteger;
                              }
                            }
                            return matched;
                          }
                          try {
                            throw passThrough(intTypeFailure);
                          } catch (ParseException caught) {
                            shortTypeFailure = caught;
                          }
                        }
                        try {
                          throw passThrough(shortTypeFailure);
                        } catch (ParseException caught) {
                          shortFailure = caught;
                        }
                      }
                      try {
                        throw passThrough(shortFailure);
                      } catch (ParseException caught) {
                        integerFailure = caught;
                      }
                    }
                    throw passThrough(integerFailure);
                  }
                  try {
                    throw passThrough(intFailure);
                  } catch (ParseException caught) {
                    wrapperLongFailure = caught;
                    break rethrowWrapperLong;
                  }
                }
                try {
                  if (false) {
                    throw (ParseException) null;
                  }
                  // Long.parseLong accepts an optional sign and decimal digits only;
                  // 9223372036854775808 is one past the maximum and throws NumberFormatException.
                  return Long.parseLong(text);
                } catch (ParseException caught) {
                  wrapperLongFailure = caught;
                }
              }
              throw passThrough(wrapperLongFailure);
            }
            try {
              throw passThrough(longTypeFailure);
            } catch (ParseException caught) {
              longFailure = caught;
            }
          }
          throw passThrough(longFailure);
        }
        try {
          throw passThrough(enumFailure);
        } catch (ParseException caught) {
          failure = caught;
        }
      }
      throw passThrough(failure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Passes text through a method called on an object read from a static field, together with a
   * derived key, and returns that method's String.
   */
  private static String lookupValue(String text, long seed) {
    try {
      long key = seed ^ 0x488a93d02305L;
      try {
        // Null text returns null before any field or method lookup happens.
        if (text == null) {
          return null;
        }
      } catch (RuntimeException e) {
        throw passThrough(e);
      }
      // The receiver is the static field's current value, and the key and text go to the method
      // resolved through ReflectionAccessor.
      Object target = ReflectionAccessor.field(4869983873466719213L, seed).get(null);
      Object[] arguments = ReflectionAccessor.arguments(key, text);
      Method method = ReflectionAccessor.method(4870046895280154034L, seed);
      try {
        return (String) method.invoke(target, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * readElement calls a method of this argument shape on element text before parsing it. Null text
   * returns null at once. Otherwise a method is invoked on an object from a static field, with the
   * split key and the text, and its String is returned.
   */
  public static String resolve(long seed, String text) {
    try {
      long key = seed ^ 0x510d880962aaL;
      long resolveSeed = key >>> 8;
      int resolveSalt = (int) (key << 56 >>> 56);
      try {
        if (text == null) {
          return null;
        }
      } catch (RuntimeException e) {
        throw passThrough(e);
      }
      Object target = ReflectionAccessor.field(8730466859682718032L, seed).get(null);
      Object[] arguments = ReflectionAccessor.arguments(resolveSeed, (byte) resolveSalt, text);
      Method method = ReflectionAccessor.method(8730613295499561261L, seed);
      try {
        return (String) method.invoke(target, arguments);
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Extracts a value from raw response text. It first tries a tag from decryptString and returns a
   * non-null result at once. Otherwise it scans the declared fields of AbstractResponse for a
   * String-typed one and uses the string a reflective call on that field returns as the tag. It
   * returns null when more than one String field is met.
   */
  public static String findStringField(long seed, byte salt, String text) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      long extractKey = key ^ 0xc3ca224ecfaL;
      long extractSeed = extractKey >>> 8;
      int extractSalt = (int) (extractKey << 56 >>> 56);
      FlowMarker[] flowMarkers = FeatureFlags.flags();
      // The argument order (seed, salt, text, tag) matches extractBetween, and the tag comes from
      // decryptString with the combined key.
      Object[] arguments = ReflectionAccessor.arguments(extractSeed, (byte) extractSalt, text,
          decryptString(578674050 + 13151, -578674050 + -(char) -24766, (int) key));
      Method method = ReflectionAccessor.method(-816841356353026358L, key);
      String found;
      FlowMarker[] markers;
      try {
        found = (String) method.invoke(null, arguments);
        markers = flowMarkers;
      } catch (InvocationTargetException caught) {
        throw caught.getTargetException();
      }
      try {
        String extracted = found;
        if (markers != null) {
          return extracted;
        }
        if (extracted != null) {
          return found;
        }
      } catch (RuntimeException e) {
        throw passThrough(e);
      }
      String tagName = null;
      // getDeclaredFields returns fields in no particular order, so this code does not fix which
      // String field is met first.
      Field[] declaredFields = AbstractResponse.class.getDeclaredFields();
      int fieldCount = declaredFields.length;
      int index = 0;
      String result;
      while (true) {
        if (index < fieldCount) {
          Field field = declaredFields[index];
          FlowMarker[] guard;
          nextField: {
            fieldDone: {
              RuntimeException failure;
              RuntimeException finalFailure;
              rethrowFailure: {
                RuntimeException valueFailure;
                rethrowValue: {
                  RuntimeException typeFailure;
                  rethrowType: {
                    try {
                      guard = markers;
                      if (seed > 0L) {
                        if (guard != null) {
                          break;
                        }
                        guard = markers;
                      }
                      if (salt >= 0) {
                        break nextField;
                      }
                      if (guard != null) {
                        break fieldDone;
                      }
                    } catch (RuntimeException caught) {
                      try {
                        throw passThrough(caught);
                      } catch (RuntimeException rethrown) {
                        typeFailure = rethrown;
                        break rethrowType;
                      }
                    }
                    notString: {
                      String candidate;
                      haveValue: {
                        try {
                          try {
                            Class stringType = String.class;
                            Object[] typeArguments = ReflectionAccessor.noArguments();
                            Method typeMethod = ReflectionAccessor.method(-912608981316705988L,
                                key);
                            Class fieldType;
                            try {
                              fieldType = (Class) typeMethod.invoke(field, typeArguments);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            // The field's type, obtained by a reflective no-argument call on the
                            // Field, must equal String.class; fields of other types only advance
                            // index.
                            if (!stringType.equals(fieldType)) {
                              break notString;
                            }
                          } catch (RuntimeException caught) {
                            typeFailure = caught;
                            break rethrowType;
                          }
                          candidate = tagName;
                          if (markers != null || seed < 0L) {
                            break haveValue;
                          }
                        } catch (RuntimeException caught) {
                          valueFailure = caught;
                          break rethrowValue;
                        }
                        try {
                          try {
                            // tagName already holds a value from an earlier String field, so a
                            // second String field makes the method return null.
                            if (candidate != null) {
                              return null;
                            }
                          } catch (RuntimeException caught) {
                            failure = caught;
                            break rethrowFailure;
                          }
                        } catch (RuntimeException caught) {
                          finalFailure = caught;
                          throw passThrough(finalFailure);
                        }
                        Object[] nameArguments = ReflectionAccessor.noArguments();
                        Method nameMethod = ReflectionAccessor.method(-817078573792390827L,
                            key);
                        try {
                          candidate = (String) nameMethod.invoke(field, nameArguments);
                        } catch (InvocationTargetException caught) {
                          throw caught.getTargetException();
                        }
                      }
                      // The first String field stores, as the tag, the string returned by a
                      // reflective no-argument call on the Field.
                      tagName = candidate;
                    }
                    index++;
                    break fieldDone;
                  }
                  try {
                    throw passThrough(typeFailure);
                  } catch (RuntimeException caught) {
                    valueFailure = caught;
                  }
                }
                try {
                  throw passThrough(valueFailure);
                } catch (RuntimeException caught) {
                  failure = caught;
                }
              }
              try {
                throw passThrough(failure);
              } catch (RuntimeException caught) {
                finalFailure = caught;
              }
              throw passThrough(finalFailure);
            }
            guard = markers;
          }
          if (guard == null) {
            continue;
          }
        }
        RuntimeException failure;
        try {
          result = tagName;
          // After the scan, a non-negative salt or non-null markers return the tag itself rather
          // than text extracted with it.
          if (salt >= 0 || markers != null) {
            return result;
          }
          // No String field was found, so the loop is left and the method returns null.
          if (result == null) {
            break;
          }
        } catch (RuntimeException caught) {
          try {
            throw passThrough(caught);
          } catch (RuntimeException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          // Otherwise the text between markers built from the tag is extracted and returned, or
          // null if those markers are absent.
          Object[] extractArguments = ReflectionAccessor.arguments(extractSeed, (byte) extractSalt, text, tagName);
          Method extractMethod = ReflectionAccessor.method(-816841356353026358L, key);
          try {
            return (String) extractMethod.invoke(null, extractArguments);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        } catch (RuntimeException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      result = null;
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks through the declared fields of AbstractResponse for one whose type is ResponseCode. It
   * uses the string a reflective call on that field returns as a tag to cut text out of the
   * response, then converts that text into a ResponseCode with a one-argument static call. Fields
   * of other types are skipped. Any Throwable ends in null, so a caller cannot tell a missing code
   * from a failure.
   */
  public static ResponseCode findResponseCode(long seed, String text) {
    long extractKey = seed ^ 0x4650fe58eb73L;
    long extractSeed = extractKey >>> 8;
    int extractSalt = (int) (extractKey << 56 >>> 56);
    FlowMarker[] flowMarkers = FeatureFlags.flags();
    try {
      Field[] declaredFields = AbstractResponse.class.getDeclaredFields();
      int fieldCount = declaredFields.length;
      int index = 0;
      while (index < fieldCount) {
        Field field = declaredFields[index];
        Throwable failure;
        failed: {
          FlowMarker[] markers;
          skipped: {
            checked: {
              notCode: {
                try {
                  markers = flowMarkers;
                  // With a positive seed and non-null markers, the method returns null before
                  // looking at any field.
                  if (seed > 0L) {
                    if (markers != null) {
                      return null;
                    }
                    try {
                      markers = flowMarkers;
                    } catch (Throwable caught) {
                      failure = caught;
                      break failed;
                    }
                  }
                  try {
                    if (seed < 0L) {
                      break skipped;
                    }
                    if (markers != null) {
                      break checked;
                    }
                    Class codeType = ResponseCode.class;
                    Object[] typeArguments = ReflectionAccessor.noArguments();
                    Method typeMethod = ReflectionAccessor.method(-802616433644837195L, seed);
                    Class fieldType;
                    try {
                      fieldType = (Class) typeMethod.invoke(field, typeArguments);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    // Fields whose type is not ResponseCode advance index, and the scan continues.
                    if (!codeType.equals(fieldType)) {
                      break notCode;
                    }
                  } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                  }
                } catch (Throwable caught) {
                  try {
                    throw passThrough(caught);
                  } catch (Throwable rethrown) {
                    failure = rethrown;
                    break failed;
                  }
                }
                byte salt = (byte) extractSalt;
                Object[] valueArguments = ReflectionAccessor.noArguments();
                Method valueMethod = ReflectionAccessor.method(-927621462192711972L, seed);
                Object fieldValue;
                try {
                  fieldValue = valueMethod.invoke(field, valueArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                // (seed, salt, text, tag) is extractBetween's order; the seed and salt come from
                // extractKey.
                Object[] extractArguments = ReflectionAccessor.arguments(extractSeed, salt, text, fieldValue);
                Method extractMethod = ReflectionAccessor.method(-927542024678751933L, seed);
                String code;
                try {
                  code = (String) extractMethod.invoke(null, extractArguments);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object result;
                InvocationTargetException invocationFailure;
                converted: {
                  try {
                    result = code;
                    if (seed < 0L) {
                      break converted;
                    }
                    if (flowMarkers == null) {
                      // No text between the markers, so null is returned without trying later
                      // fields. On this path the first ResponseCode-typed field decides the result
                      // either way.
                      if (result == null) {
                        return null;
                      }
                      result = code;
                    }
                  } catch (Throwable caught) {
                    throw passThrough(caught);
                  }
                  // The extracted text is converted by a static call resolved through
                  // ReflectionAccessor, and the result is cast to ResponseCode.
                  Object[] convertArguments = ReflectionAccessor.arguments(result);
                  Method convertMethod = ReflectionAccessor.method(-927511645261574252L, seed);
                  try {
                    result = convertMethod.invoke(null, convertArguments);
                  } catch (InvocationTargetException caught) {
                    invocationFailure = caught;
                    throw invocationFailure.getTargetException();
                  }
                }
                try {
                  if (false) {
                    throw (InvocationTargetException) null;
                  }
                  return (ResponseCode) result;
                } catch (InvocationTargetException caught) {
                  invocationFailure = caught;
                }
                throw invocationFailure.getTargetException();
              }
              index++;
            }
            markers = flowMarkers;
          }
          if (markers != null) {
            return null;
          }
          continue;
        }
        throw passThrough(failure);
      }
      // No ResponseCode-typed field produced a result, so there is nothing to return.
      return null;
    } catch (Throwable e) {
      // Exceptions of every kind, including those unwrapped from reflective calls, are swallowed
      // here and reported as null.
      return null;
    }
  }

  /**
   * Configures a DOM parser and returns a new DocumentBuilder. A new factory is created on every
   * call, so each call yields a separate builder.
   */
  private static DocumentBuilder createDocumentBuilder(long seed) {
    // newDefaultInstance returns the JDK's built-in factory and bypasses the
    // javax.xml.parsers.DocumentBuilderFactory system property and service lookup. The parser
    // implementation therefore does not depend on what is on the class path.
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newDefaultInstance();
    // Comment nodes are not created, so they never appear among the children readElement scans or
    // inside the text it reads.
    dbf.setIgnoringComments(true);
    // Whitespace-only text between elements can still end up as text nodes. readElement's
    // collection path keeps only Element children, and its property scan matches by node name, so
    // such nodes are passed over.
    dbf.setIgnoringElementContentWhitespace(true);

    try {
      // Five parser features, named by strings from decryptString, are switched on or off.
      // setFeature throws ParserConfigurationException when the implementation does not support a
      // feature, and that is turned into IllegalStateException, so a single unsupported feature
      // means no builder is returned.
      dbf.setFeature(decryptString(60423270 + (char) -27754, 60554340 - (char) -415, (int) seed), true);
      dbf.setFeature(decryptString(60423270 + (char) -27753, 60423270 + (char) -7689, (int) seed), false);
      dbf.setFeature(decryptString(60423270 + (char) -27752, 60423270 + (char) -3499, (int) seed), false);
      dbf.setFeature(decryptString(60423270 + (char) -27751, 60423270 + (char) -7511, (int) seed), true);
      dbf.setFeature(decryptString(60423270 + (char) -27758, 60423270 + (char) -11620, (int) seed), false);
      // XInclude processing and entity-reference expansion are turned off, so include directives
      // are not followed and entity references are not replaced by their replacement text.
      dbf.setXIncludeAware(false);
      dbf.setExpandEntityReferences(false);
      return dbf.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the text between the first opening marker for tag and the next closing marker after
   * it. It returns null when the opening marker is missing or no closing marker follows it. The
   * opening marker puts tag between two literals; the closing marker puts it after a string from
   * decryptString.
   */
  private static String extractBetween(long seed, byte salt, String text, String tag) {
    try {
      long key = seed << 8 | (long) salt << 56 >>> 56;
      String openTag = "" + tag + "";
      // Only the first opening marker counts; later occurrences are ignored.
      int start = text.indexOf(openTag);
      if (start >= 0) {
        // The closing search starts just past the opening marker, so a closing marker earlier in
        // the text is not used. With a five-character opening marker at index 10 and the closing
        // one at 20, the result is substring(15, 20). A closing marker right after the opening one
        // gives an empty string.
        int end = text.indexOf(decryptString(-2141552730 - -31865, 2141552730 - 17072, (int) key) + tag + "",
            start + openTag.length());
        try {
          // end is -1 when no closing marker follows. Otherwise it lies at or after the end of the
          // opening marker, which is past start whenever that marker is non-empty.
          if (end > start) {
            return text.substring(start + openTag.length(), end);
          }
        } catch (RuntimeException e) {
          throw passThrough(e);
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the throwable it is given, unchanged. Callers throw the result, so the same exception
   * object propagates with its original type and stack trace.
   */
  private static Throwable passThrough(Throwable throwable) {
    return throwable;
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decryptString(int handle, int targetValue, int seed) {
    // The index is the handle XOR the seed XOR a constant, masked to 16 bits, and callers must
    // produce a value from 0 to 12 or the array access throws. The cache is keyed by that index
    // alone, so once an index is decoded, later calls landing on it return the cached string
    // regardless of targetValue.
    int hash = (handle ^ seed ^ 0xffffe007) & 0xffff;
    // The check and the store are not synchronized. Two threads may decode the same index at once,
    // and each writes the string it computed into the slot.
    if (decodedStrings[hash] == null) {
      char[] decodingData = encodedStrings[hash].toCharArray();
      int key;
      // The low byte of the entry's first character selects a shift value from a fixed table.
      // Cases 0 to 254 are listed and default covers 255, so every possible byte is handled.
      switch (decodingData[0] & 0xff) {
        case 0:
          key = 170;
          break;
        case 1:
          key = 226;
          break;
        case 2:
          key = 234;
          break;
        case 3:
          key = 229;
          break;
        case 4:
          key = 183;
          break;
        case 5:
          key = 195;
          break;
        case 6:
          key = 65;
          break;
        case 7:
          key = 82;
          break;
        case 8:
          key = 141;
          break;
        case 9:
          key = 125;
          break;
        case 10:
          key = 70;
          break;
        case 11:
          key = 95;
          break;
        case 12:
          key = 80;
          break;
        case 13:
          key = 51;
          break;
        case 14:
          key = 14;
          break;
        case 15:
          key = 12;
          break;
        case 16:
          key = 103;
          break;
        case 17:
          key = 206;
          break;
        case 18:
          key = 100;
          break;
        case 19:
          key = 94;
          break;
        case 20:
          key = 216;
          break;
        case 21:
          key = 172;
          break;
        case 22:
          key = 69;
          break;
        case 23:
          key = 193;
          break;
        case 24:
          key = 205;
          break;
        case 25:
          key = 165;
          break;
        case 26:
          key = 138;
          break;
        case 27:
          key = 202;
          break;
        case 28:
          key = 199;
          break;
        case 29:
          key = 251;
          break;
        case 30:
          key = 20;
          break;
        case 31:
          key = 168;
          break;
        case 32:
          key = 2;
          break;
        case 33:
          key = 24;
          break;
        case 34:
          key = 140;
          break;
        case 35:
          key = 151;
          break;
        case 36:
          key = 117;
          break;
        case 37:
          key = 249;
          break;
        case 38:
          key = 157;
          break;
        case 39:
          key = 131;
          break;
        case 40:
          key = 197;
          break;
        case 41:
          key = 243;
          break;
        case 42:
          key = 66;
          break;
        case 43:
          key = 17;
          break;
        case 44:
          key = 238;
          break;
        case 45:
          key = 105;
          break;
        case 46:
          key = 236;
          break;
        case 47:
          key = 118;
          break;
        case 48:
          key = 232;
          break;
        case 49:
          key = 128;
          break;
        case 50:
          key = 221;
          break;
        case 51:
          key = 110;
          break;
        case 52:
          key = 45;
          break;
        case 53:
          key = 142;
          break;
        case 54:
          key = 167;
          break;
        case 55:
          key = 209;
          break;
        case 56:
          key = 136;
          break;
        case 57:
          key = 109;
          break;
        case 58:
          key = 104;
          break;
        case 59:
          key = 37;
          break;
        case 60:
          key = 153;
          break;
        case 61:
          key = 5;
          break;
        case 62:
          key = 11;
          break;
        case 63:
          key = 90;
          break;
        case 64:
          key = 4;
          break;
        case 65:
          key = 87;
          break;
        case 66:
          key = 159;
          break;
        case 67:
          key = 46;
          break;
        case 68:
          key = 62;
          break;
        case 69:
          key = 255;
          break;
        case 70:
          key = 122;
          break;
        case 71:
          key = 0;
          break;
        case 72:
          key = 190;
          break;
        case 73:
          key = 18;
          break;
        case 74:
          key = 207;
          break;
        case 75:
          key = 154;
          break;
        case 76:
          key = 15;
          break;
        case 77:
          key = 99;
          break;
        case 78:
          key = 181;
          break;
        case 79:
          key = 112;
          break;
        case 80:
          key = 178;
          break;
        case 81:
          key = 19;
          break;
        case 82:
          key = 219;
          break;
        case 83:
          key = 147;
          break;
        case 84:
          key = 28;
          break;
        case 85:
          key = 239;
          break;
        case 86:
          key = 158;
          break;
        case 87:
          key = 148;
          break;
        case 88:
          key = 56;
          break;
        case 89:
          key = 191;
          break;
        case 90:
          key = 146;
          break;
        case 91:
          key = 223;
          break;
        case 92:
          key = 225;
          break;
        case 93:
          key = 211;
          break;
        case 94:
          key = 235;
          break;
        case 95:
          key = 177;
          break;
        case 96:
          key = 54;
          break;
        case 97:
          key = 76;
          break;
        case 98:
          key = 83;
          break;
        case 99:
          key = 35;
          break;
        case 100:
          key = 123;
          break;
        case 101:
          key = 59;
          break;
        case 102:
          key = 248;
          break;
        case 103:
          key = 3;
          break;
        case 104:
          key = 124;
          break;
        case 105:
          key = 26;
          break;
        case 106:
          key = 187;
          break;
        case 107:
          key = 200;
          break;
        case 108:
          key = 194;
          break;
        case 109:
          key = 240;
          break;
        case 110:
          key = 67;
          break;
        case 111:
          key = 149;
          break;
        case 112:
          key = 16;
          break;
        case 113:
          key = 161;
          break;
        case 114:
          key = 32;
          break;
        case 115:
          key = 247;
          break;
        case 116:
          key = 182;
          break;
        case 117:
          key = 129;
          break;
        case 118:
          key = 230;
          break;
        case 119:
          key = 86;
          break;
        case 120:
          key = 253;
          break;
        case 121:
          key = 179;
          break;
        case 122:
          key = 217;
          break;
        case 123:
          key = 250;
          break;
        case 124:
          key = 196;
          break;
        case 125:
          key = 135;
          break;
        case 126:
          key = 44;
          break;
        case 127:
          key = 139;
          break;
        case 128:
          key = 169;
          break;
        case 129:
          key = 189;
          break;
        case 130:
          key = 210;
          break;
        case 131:
          key = 96;
          break;
        case 132:
          key = 31;
          break;
        case 133:
          key = 126;
          break;
        case 134:
          key = 208;
          break;
        case 135:
          key = 171;
          break;
        case 136:
          key = 185;
          break;
        case 137:
          key = 21;
          break;
        case 138:
          key = 23;
          break;
        case 139:
          key = 84;
          break;
        case 140:
          key = 213;
          break;
        case 141:
          key = 13;
          break;
        case 142:
          key = 33;
          break;
        case 143:
          key = 101;
          break;
        case 144:
          key = 38;
          break;
        case 145:
          key = 160;
          break;
        case 146:
          key = 52;
          break;
        case 147:
          key = 63;
          break;
        case 148:
          key = 22;
          break;
        case 149:
          key = 137;
          break;
        case 150:
          key = 73;
          break;
        case 151:
          key = 204;
          break;
        case 152:
          key = 1;
          break;
        case 153:
          key = 47;
          break;
        case 154:
          key = 6;
          break;
        case 155:
          key = 174;
          break;
        case 156:
          key = 143;
          break;
        case 157:
          key = 166;
          break;
        case 158:
          key = 175;
          break;
        case 159:
          key = 27;
          break;
        case 160:
          key = 106;
          break;
        case 161:
          key = 237;
          break;
        case 162:
          key = 75;
          break;
        case 163:
          key = 120;
          break;
        case 164:
          key = 233;
          break;
        case 165:
          key = 150;
          break;
        case 166:
          key = 89;
          break;
        case 167:
          key = 92;
          break;
        case 168:
          key = 57;
          break;
        case 169:
          key = 48;
          break;
        case 170:
          key = 231;
          break;
        case 171:
          key = 72;
          break;
        case 172:
          key = 85;
          break;
        case 173:
          key = 49;
          break;
        case 174:
          key = 203;
          break;
        case 175:
          key = 58;
          break;
        case 176:
          key = 91;
          break;
        case 177:
          key = 29;
          break;
        case 178:
          key = 222;
          break;
        case 179:
          key = 224;
          break;
        case 180:
          key = 242;
          break;
        case 181:
          key = 188;
          break;
        case 182:
          key = 41;
          break;
        case 183:
          key = 30;
          break;
        case 184:
          key = 7;
          break;
        case 185:
          key = 134;
          break;
        case 186:
          key = 71;
          break;
        case 187:
          key = 119;
          break;
        case 188:
          key = 114;
          break;
        case 189:
          key = 79;
          break;
        case 190:
          key = 93;
          break;
        case 191:
          key = 246;
          break;
        case 192:
          key = 9;
          break;
        case 193:
          key = 164;
          break;
        case 194:
          key = 218;
          break;
        case 195:
          key = 132;
          break;
        case 196:
          key = 254;
          break;
        case 197:
          key = 60;
          break;
        case 198:
          key = 74;
          break;
        case 199:
          key = 107;
          break;
        case 200:
          key = 78;
          break;
        case 201:
          key = 180;
          break;
        case 202:
          key = 144;
          break;
        case 203:
          key = 111;
          break;
        case 204:
          key = 40;
          break;
        case 205:
          key = 36;
          break;
        case 206:
          key = 215;
          break;
        case 207:
          key = 145;
          break;
        case 208:
          key = 201;
          break;
        case 209:
          key = 220;
          break;
        case 210:
          key = 81;
          break;
        case 211:
          key = 228;
          break;
        case 212:
          key = 39;
          break;
        case 213:
          key = 50;
          break;
        case 214:
          key = 55;
          break;
        case 215:
          key = 61;
          break;
        case 216:
          key = 34;
          break;
        case 217:
          key = 98;
          break;
        case 218:
          key = 214;
          break;
        case 219:
          key = 115;
          break;
        case 220:
          key = 42;
          break;
        case 221:
          key = 121;
          break;
        case 222:
          key = 186;
          break;
        case 223:
          key = 8;
          break;
        case 224:
          key = 244;
          break;
        case 225:
          key = 116;
          break;
        case 226:
          key = 245;
          break;
        case 227:
          key = 162;
          break;
        case 228:
          key = 133;
          break;
        case 229:
          key = 241;
          break;
        case 230:
          key = 176;
          break;
        case 231:
          key = 97;
          break;
        case 232:
          key = 156;
          break;
        case 233:
          key = 184;
          break;
        case 234:
          key = 113;
          break;
        case 235:
          key = 68;
          break;
        case 236:
          key = 77;
          break;
        case 237:
          key = 130;
          break;
        case 238:
          key = 10;
          break;
        case 239:
          key = 102;
          break;
        case 240:
          key = 155;
          break;
        case 241:
          key = 198;
          break;
        case 242:
          key = 212;
          break;
        case 243:
          key = 127;
          break;
        case 244:
          key = 43;
          break;
        case 245:
          key = 152;
          break;
        case 246:
          key = 227;
          break;
        case 247:
          key = 88;
          break;
        case 248:
          key = 252;
          break;
        case 249:
          key = 25;
          break;
        case 250:
          key = 163;
          break;
        case 251:
          key = 108;
          break;
        case 252:
          key = 53;
          break;
        case 253:
          key = 173;
          break;
        case 254:
          key = 64;
          break;
        default:
          key = 192;
          break;
      }
      int shift = key;
      int mixed;
      // keyl is the low byte of targetValue XOR seed, minus the shift, brought back into 0..255: a
      // low byte of 10 with a shift of 20 gives -10, which becomes 246.
      int keyl = ((mixed = targetValue ^ seed) & 0xff) - shift;
      if (keyl < 0) {
        keyl += 256;
      }
      // keyh is computed the same way from the second byte, taken as (mixed & 0xffff) >>> 8.
      int keyh = ((mixed & 0xffff) >>> 8) - shift;
      if (keyh < 0) {
        keyh += 256;
      }
      // Even positions are decoded with keyl and odd positions with keyh. That includes position
      // 0, whose raw value chose the shift.
      for (int index = 0; index < decodingData.length; index++) {
        int parity = index % 2;
        int position = index;
        char ch = decodingData[position];
        if (parity == 0) {
          decodingData[position] = (char) (ch ^ keyl);
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so every later character depends on the earlier output of the same
          // parity. A key of 1 rotates to 32 before the XOR.
          keyl = ((keyl >>> 3 | keyl << 5) ^ decodingData[index]) & 0xff;
        } else {
          decodingData[position] = (char) (ch ^ keyh);
          keyh = ((keyh >>> 3 | keyh << 5) ^ decodingData[index]) & 0xff;
        }
      }
      // The decoded string is interned and cached under its index.
      decodedStrings[hash] = new String(decodingData).intern();
    }
    return decodedStrings[hash];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, and the cast to T is unchecked and
    // erased, so any Throwable, checked or not, is thrown as it is. The RuntimeException return
    // type lets callers write throw rethrow(t) to end a path for the compiler.
    throw (T) thrown;
  }
}
