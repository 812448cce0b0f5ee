/*
 * Bundles an activity instance with a validator built around it and a new coordinator to form one
 * flow component. The component's ID and display name come from the instance.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

public class ComponentBinder
{
  private Coordinator _coord;
  private ActivityValidator _validator;
  private ActivityInstance _instance;
  
  public ComponentBinder(ActivityInstance TheActInstance)
  {
    this._instance = TheActInstance;
    this._validator = new ActivityValidator(this._instance);
    this._coord = new Coordinator();
  }

  /**
   * The copy constructor shares the other binder's instance, validator and coordinator objects
   * instead of duplicating them.
   */
  public ComponentBinder(ComponentBinder Another)
  {
    this._instance = Another.getActivityInstance();
    this._validator = Another.getValidator();
    this._coord = Another.getCoordinator();
  }

  public String getID()
  {
    return this._instance.getID();
  }

  public String toString()
  {
    return this._instance.getName();
  }

  public ActivityInstance getActivityInstance()
  {
    return this._instance;
  }

  public Coordinator getCoordinator()
  {
    return this._coord;
  }

  public ActivityValidator getValidator()
  {
    return this._validator;
  }
}
