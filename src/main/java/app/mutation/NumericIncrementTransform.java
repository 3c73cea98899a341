/*
 * Adds a numeric operand to a document field value. applyToLocalView picks the starting number: a
 * numeric previous value is kept as it is, and anything else becomes integer zero.
 * applyToRemoteDocument adds the operand to that number. The sum is a long only when both sides
 * are integers, and a double otherwise.
 */
package app.mutation;

import proto.GeneratedMessageLite;

import model.ValueTypes;

import proto.Value;
import proto.ValueBuilder;

import timestamp.Timestamp;

import util.RemoteConfigProvider;

/**
 * Implements the backend semantics for locally computed NUMERIC_ADD (increment) transforms.
 * Converts all field values to integers or doubles. Integer overflow saturates at
 * Long.MIN_VALUE or Long.MAX_VALUE.
 */
public final class NumericIncrementTransform implements TransformOperation {

  /**
   * The number added on each apply. It must be an integer or a double, or the operand accessors
   * fail.
   */
  public Value operand;

  @Override
  public final Value applyToLocalView(Value previousValue) {
    // Integer and double values pass through unchanged, so the increment builds on the current
    // number.
    if (ValueTypes.isIntegerValue(previousValue)) {
      return previousValue;
    } else if (previousValue != null && previousValue.hasDoubleValue()) {
      return previousValue;
    } else {
      // Non-numeric values start from integer zero.
      GeneratedMessageLite.Builder builder = Value.newBuilder();
      builder.copyOnWrite();
      Value.setIntegerValue((Value) builder.instance, 0L);
      return (Value) builder.build();
    }
  }

  @Override
  public final Value applyToRemoteDocument(Value previousValue, Timestamp localWriteTime) {
    Value operand = this.operand;
    Value baseValue = applyToLocalView(previousValue);

    // Integer plus integer stays a long. The sign test below detects wraparound.
    if (ValueTypes.isIntegerValue(baseValue) && ValueTypes.isIntegerValue(operand)) {
      long baseNumber = baseValue.getIntegerValue();
      long sumInteger = baseNumber + operandAsLong();
      // Clamp to the long range on overflow.
      long result = sumInteger;
      // Overflow happens only when the sum's sign differs from the signs of both inputs. Example:
      // base Long.MAX_VALUE plus 1 wraps to Long.MIN_VALUE. Both XORs are negative, so the AND is
      // negative, the sum is below zero, and the result becomes Long.MAX_VALUE. Two large
      // negatives wrap to a non-negative sum and become Long.MIN_VALUE.
      if (((operandAsLong() ^ sumInteger) & (baseNumber ^ sumInteger)) < 0) {
        if (sumInteger >= 0) {
          result = Long.MIN_VALUE;
        } else {
          result = Long.MAX_VALUE;
        }
      }
      GeneratedMessageLite.Builder builder = Value.newBuilder();
      builder.copyOnWrite();
      Value.setIntegerValue((Value) builder.instance, result);
      return (Value) builder.build();
    } else if (ValueTypes.isIntegerValue(baseValue)) {
      // Return a double value
      double baseNumber = baseValue.getIntegerValue();
      double result = baseNumber + operandAsDouble();

      ValueBuilder builder = Value.newBuilder();
      builder.setDoubleValue(result);
      return (Value) builder.build();
    } else {
      // The only remaining base is a double, because applyToLocalView never returns any other
      // non-integer type.
      RemoteConfigProvider.hardAssert(baseValue != null && baseValue.hasDoubleValue(),
          "Expected NumberValue to be of type DoubleValue, but was ",
          previousValue.getClass().getCanonicalName());
      double baseNumber = baseValue.getDoubleValue();
      double result = baseNumber + operandAsDouble();

      ValueBuilder builder = Value.newBuilder();
      builder.setDoubleValue(result);
      return (Value) builder.build();
    }
  }

  @Override
  public final Value computeBaseValue(Value previousValue, Value transformResult) {
    // The stored result is used as the base value unchanged.
    return transformResult;
  }

  private long operandAsLong() {
    Value operand = this.operand;
    if (operand != null && operand.hasDoubleValue()) {
      // Casting a double to long truncates toward zero, so 2.9 gives 2. The sole caller reaches
      // this method only with an integer operand.
      return (long) operand.getDoubleValue();
    } else if (ValueTypes.isIntegerValue(operand)) {
      return operand.getIntegerValue();
    } else {
      RemoteConfigProvider.fail("Expected 'operand' to be of Number type, but was " + operand.getClass().getCanonicalName());
      // The throw ends the branch without a return value. If fail returns normally, a
      // NullPointerException is raised.
      throw null;
    }
  }

  public final double operandAsDouble() {
    Value operand = this.operand;
    if (operand != null && operand.hasDoubleValue()) {
      return operand.getDoubleValue();
    } else if (ValueTypes.isIntegerValue(operand)) {
      return operand.getIntegerValue();
    } else {
      RemoteConfigProvider.fail("Expected 'operand' to be of Number type, but was " + operand.getClass().getCanonicalName());
      throw null;
    }
  }
}
